/*
 * A single int kind, fixed at construction, picks what each interface method of this class does,
 * so one class serves as many small callbacks. Each method switches on kind by itself, and the
 * same number means unrelated things in different methods. The methods cover object supply,
 * Firebase component creation, value checks, SQLite cursor reading, player listener dispatch and
 * rebuilding player objects from Bundles. Some paths nest: apply with kind 2 runs a query and
 * hands the cursor to a new kind-6 instance, and fromBundle with kinds 18, 22 and 28 passes
 * sub-bundles or the whole bundle to other CREATOR objects.
 */
package app.media;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.ViewGroup;

import checks.Conditions;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import components.InstanceFactory;

import eventstore.EventStore;
import eventstore.StoreFunction;

import executors.ImmediateExecutor;

import ids.IdGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import nullness.NullChecks;

import player.BundleCreator;
import player.BundleStorable;
import player.ClippingBuilder;
import player.ClippingRange;
import player.ClippingSettings;
import player.FormatBuilder;
import player.HeartScore;
import player.LiveSettings;
import player.MediaDetails;
import player.MediaEntry;
import player.MetadataBuilder;
import player.PercentScore;
import player.PlaybackController;
import player.PlayerError;
import player.PlayerListener;
import player.RequestInfo;
import player.StarScore;
import player.ThumbScore;
import player.TimeoutCause;
import player.TrackFormat;
import player.UserRating;

import playerutil.ListenerEvent;

import providers.ObjectProvider;

import strings.StringUtil;

import suppliers.ValueSupplier;

import sync.SyncException;

import ui.ItemBinding;
import ui.ItemViewHolder;
import ui.PriorityProvider;
import ui.ViewHolderFactory;

import validation.ListValidator;
import validation.ValueFilter;
import validation.ValuePredicate;

import versions.VersionEntry;
import versions.VersionPublisher;
import versions.VersionRegistry;

import video.ColorSettings;

public final class ServiceFactory implements StoreFunction, BundleCreator, ListenerEvent, ViewHolderFactory, ValueSupplier, ValuePredicate, ValueFilter, ListValidator, PriorityProvider, InstanceFactory, ObjectProvider {
    /**
     * Set once by the constructor and read by every switching method; for example 6 is the
     * messaging registrar in create, an accept-all check in test and a row-to-context reader in
     * apply.
     */
    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Kind 0 builds a new controller on each call; every other kind, negative ones included,
        // returns a fresh random id string.
        switch (this.kind) {
            case 0:
                return new PlaybackController();
            default: {
                // Twelve bytes encode to exactly 16 Base64 characters, so there is no padding.
                // URL_SAFE with NO_WRAP gives a single line without '+' or '/'.
                byte[] array = new byte[12];
                // New bytes are drawn on each call, so two calls give two separately generated
                // ids.
                IdGenerator.RANDOM.nextBytes(array);
                return Base64.encodeToString(array, Base64.URL_SAFE | Base64.NO_WRAP);
            }
        }
    }

    @Override
    public int priority() {
        // No int is larger, so no other provider can report a higher priority than this one.
        return Integer.MAX_VALUE;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup viewGroup, ItemBinding binding, ItemBinding otherBinding) {
        // The last argument is the constant 1 for every kind; kind is not consulted here.
        return new ItemViewHolder(viewGroup, binding, otherBinding, 1);
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Kind 1 is the blocking executor and kind 2 the lite one.
        switch (kind) {
            // Kinds 0 to 2 return what the registrar's executor holders give back from get; kind 3
            // returns the shared ImmediateExecutor.INSTANCE rather than a new object.
            case 0:
                return ExecutorsRegistrar.BG_EXECUTOR.get();
            case 1:
                return ExecutorsRegistrar.BLOCKING_EXECUTOR.get();
            case 2:
                return ExecutorsRegistrar.LITE_EXECUTOR.get();
            case 3:
                return ImmediateExecutor.INSTANCE;
            // Kinds 4 to 6 pass the same container on to each registrar's own create method.
            case 4:
                return TransportRegistrar.create(container);
            case 5:
                return FirebaseInstallationsRegistrar.create(container);
            case 6:
                return FirebaseMessagingRegistrar.create(container);
            default: {
                // Any kind above 6, and any negative kind, lands here and gathers every
                // VersionEntry the container provides as a set.
                final Set entries = container.setOf(VersionEntry.class);
                // Lazily creates the shared registry with double-checked locking.
                VersionRegistry registry = VersionRegistry.instance;
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        // The second read inside the lock keeps two threads that both saw null
                        // from each making their own registry; only the first one to enter stores
                        // it.
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry(0);
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                // Each call makes a new publisher, but all of them share the one registry built
                // above.
                return new VersionPublisher(entries, registry);
            }
        }
    }

    @Override
    public final boolean isValid(List list) {
        // Every list passes, including an empty one, whatever the kind; a null list is returned
        // true without being touched.
        return true;
    }

    @Override
    public final boolean test(Object o) {
        // The string kinds reject only the empty string: length() >= 1, length() > 0 and
        // !isEmpty() agree on every input. The long kinds accept zero and above, so 0 gives true
        // and -1 gives false.
        switch (kind) {
            case 6: {
                return true;
            }
            case 7: {
                // Only the cast can fail here: an argument that is not a String throws
                // ClassCastException, and anything else gives true.
                final String s = (String)o;
                return true;
            }
            case 11: {
                // The argument is handed to NullChecks.checkParameter, and true is returned once
                // that call comes back.
                NullChecks.checkParameter(o, "it");
                return true;
            }
            case 12: {
                // Unlike kinds 13, 14, 17, 19 and 21, this kind skips NullChecks.checkParameter,
                // so a null argument throws NullPointerException from isEmpty.
                return !((String)o).isEmpty();
            }
            case 17: {
                final String text = (String)o;
                NullChecks.checkParameter(text, "it");
                return text.length() >= 1;
            }
            case 19: {
                final String text = (String)o;
                NullChecks.checkParameter(text, "it");
                return text.length() >= 1;
            }
            case 21: {
                final String text = (String)o;
                NullChecks.checkParameter(text, "it");
                return text.length() >= 1;
            }
            case 27: {
                // Unboxing a null Long throws NullPointerException, and an Integer argument throws
                // ClassCastException, since the cast is to Long and not to Number.
                final long value = (Long)o;
                return value >= 0L;
            }
            case 25: {
                final long value = (Long)o;
                return value >= 0L;
            }
            case 23: {
                final long value = (Long)o;
                return value >= 0L;
            }
            case 13: {
                final String text = (String)o;
                NullChecks.checkParameter(text, "it");
                return text.length() > 0;
            }
            case 14: {
                final String text = (String)o;
                NullChecks.checkParameter(text, "it");
                return text.length() > 0;
            }
            default: {
                final long value = (Long)o;
                return value >= 0L;
            }
        }
    }

    @Override
    public final Object apply(final Object o) {
        // Only kind 9 uses totalSize; the other cases ignore it.
        int totalSize = 0;
        switch (kind) {
            default: {
                // Kinds 0, 1 and any other kind not listed read column 0 of the first row as a
                // boxed long, and give null when the cursor has no rows.
                final Cursor cursor = (Cursor)o;
                if (cursor.moveToNext()) {
                    return cursor.getLong(0);
                }
                return null;
            }
            case 9: {
                final Cursor cursor = (Cursor)o;
                final List list = new ArrayList();
                // The first pass collects each blob and sums their lengths, so the result array
                // can be sized exactly before copying.
                for (totalSize = 0; cursor.moveToNext(); ) {
                    final byte[] blob = cursor.getBlob(0);
                    list.add(blob);
                    totalSize += blob.length;
                }
                // Blobs of 3 and 5 bytes give an 8-byte result, with the second copied at offset
                // 3; no rows give an empty array.
                final byte[] dest = new byte[totalSize];
                int n = 0;
                for (int i = 0; i < list.size(); ++i) {
                    final byte[] src = (byte[]) list.get(i);
                    System.arraycopy(src, 0, dest, n, src.length);
                    n += src.length;
                }
                return dest;
            }
            case 6: {
                final Cursor cursor = (Cursor)o;
                final ArrayList contexts = new ArrayList();
                while (cursor.moveToNext()) {
                    final TransportContext.Builder builder = TransportContext.builder();
                    // Columns 1 to 3 match backend_name, priority and extras in the kind-2 query;
                    // column 0, the _id, is not read.
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    final String extras = cursor.getString(3);
                    // Extras are stored as Base64 text and decoded with the DEFAULT flags; a null
                    // column leaves the extras null.
                    builder.setExtras((extras == null) ? null : Base64.decode(extras, Base64.DEFAULT));
                    contexts.add(builder.build());
                }
                return contexts;
            }
            case 7: {
                final Cursor cursor = (Cursor)o;
                // Checks the row count without moving the cursor, so any row at all gives true.
                return cursor.getCount() > 0;
            }
            case 8: {
                // Unlike kind 7, this advances the cursor by one row and reports whether there was
                // one.
                return ((Cursor)o).moveToNext();
            }
            case 3: {
                final Throwable cause = (Throwable)o;
                // Kinds 3 and 5 never return; each wraps the given cause in a SyncException with
                // its own message and throws it.
                throw new SyncException("Timed out while trying to open db.", cause);
            }
            case 4: {
                final Cursor cursor = (Cursor)o;
                // Same as the default case, except that an empty cursor gives 0L instead of null.
                if (cursor.moveToNext()) {
                    return cursor.getLong(0);
                }
                return 0L;
            }
            case 5: {
                final Throwable cause = (Throwable)o;
                throw new SyncException("Timed out while trying to acquire the lock.", cause);
            }
            case 2: {
                final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)o;
                // DISTINCT with the join keeps each context that has at least one event exactly
                // once; the cursor goes to EventStore.withCursor together with a kind-6 instance,
                // which turns the rows into TransportContext objects.
                return EventStore.withCursor(sqLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new ServiceFactory(6));
            }
        }
    }

    @Override
    public final void invoke(Object o) {
        // Kind 14 reports a processed seek, kind 13 a playback error, and any other kind a first
        // rendered frame.
        switch (this.kind) {
            case 14: {
                ((PlayerListener)o).onSeekProcessed();
                return;
            }
            case 13: {
                final PlayerListener listener = (PlayerListener)o;
                // The error is built fresh on each call: an unexpected-type error whose cause is a
                // release timeout, with the timeout error code.
                listener.onPlayerError(new PlayerError(ExoPlaybackException.TYPE_UNEXPECTED, new TimeoutCause(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE), PlaybackException.ERROR_CODE_TIMEOUT));
                return;
            }
            default: {
                ((PlayerListener)o).onRenderedFirstFrame();
            }
        }
    }

    @Override
    public final BundleStorable fromBundle(Bundle bundle) {
        switch (kind) {
            case 16: {
                // Every field that has a default falls back to its DEFAULT value when the key is
                // missing, strings through a null check and numbers through the getter's default
                // argument.
                final TrackFormat defaults = TrackFormat.DEFAULT;
                final FormatBuilder builder = new FormatBuilder();
                if (bundle != null) {
                    // The bundle's class loader is set before any Parcelable is read, so Metadata
                    // and DrmInitData are unmarshalled with the loader that loaded Conditions.
                    final ClassLoader classLoader = Conditions.class.getClassLoader();
                    bundle.setClassLoader(classLoader);
                }
                final String id = bundle.getString(TrackFormat.KEY_ID);
                builder.id = (id == null) ? defaults.id : id;
                final String label = bundle.getString(TrackFormat.KEY_LABEL);
                builder.label = (label == null) ? defaults.label : label;
                final String language = bundle.getString(TrackFormat.KEY_LANGUAGE);
                builder.language = (language == null) ? defaults.language : language;
                builder.selectionFlags = bundle.getInt(TrackFormat.KEY_SELECTION_FLAGS, defaults.selectionFlags);
                builder.roleFlags = bundle.getInt(TrackFormat.KEY_ROLE_FLAGS, defaults.roleFlags);
                builder.averageBitrate = bundle.getInt(TrackFormat.KEY_AVERAGE_BITRATE, defaults.averageBitrate);
                builder.peakBitrate = bundle.getInt(TrackFormat.KEY_PEAK_BITRATE, defaults.peakBitrate);
                final String codecs = bundle.getString(TrackFormat.KEY_CODECS);
                builder.codecs = (codecs == null) ? defaults.codecs : codecs;
                final Metadata metadata = (Metadata) bundle.getParcelable(TrackFormat.KEY_METADATA);
                builder.metadata = (metadata == null) ? defaults.metadata : metadata;
                final String containerMimeType = bundle.getString(TrackFormat.KEY_CONTAINER_MIME_TYPE);
                builder.containerMimeType = (containerMimeType == null) ? defaults.containerMimeType : containerMimeType;
                final String sampleMimeType = bundle.getString(TrackFormat.KEY_SAMPLE_MIME_TYPE);
                builder.sampleMimeType = (sampleMimeType == null) ? defaults.sampleMimeType : sampleMimeType;
                builder.maxInputSize = bundle.getInt(TrackFormat.KEY_MAX_INPUT_SIZE, defaults.maxInputSize);
                final ArrayList initializationData = new ArrayList();
                int n = 0;
                // Entries are stored under the key suffixed with their base-36 index.
                while (true) {
                    // Index 10 is written as "a" and 36 as "10"; reading stops at the first
                    // missing index, so entries after a gap are not read.
                    final byte[] array = bundle.getByteArray(TrackFormat.KEY_INITIALIZATION_DATA + "_" + Integer.toString(n, 36));
                    if (array == null) {
                        break;
                    }
                    initializationData.add(array);
                    ++n;
                }
                builder.initializationData = initializationData;
                // The DRM data and projection data have no default: they are null when their keys
                // are missing.
                builder.drmInitData = (DrmInitData) bundle.getParcelable(TrackFormat.KEY_DRM_INIT_DATA);
                builder.subsampleOffsetUs = bundle.getLong(TrackFormat.KEY_SUBSAMPLE_OFFSET_US, defaults.subsampleOffsetUs);
                builder.width = bundle.getInt(TrackFormat.KEY_WIDTH, defaults.width);
                builder.height = bundle.getInt(TrackFormat.KEY_HEIGHT, defaults.height);
                builder.frameRate = bundle.getFloat(TrackFormat.KEY_FRAME_RATE, defaults.frameRate);
                builder.rotationDegrees = bundle.getInt(TrackFormat.KEY_ROTATION_DEGREES, defaults.rotationDegrees);
                builder.pixelWidthHeightRatio = bundle.getFloat(TrackFormat.KEY_PIXEL_WIDTH_HEIGHT_RATIO, defaults.pixelWidthHeightRatio);
                builder.projectionData = bundle.getByteArray(TrackFormat.KEY_PROJECTION_DATA);
                builder.stereoMode = bundle.getInt(TrackFormat.KEY_STEREO_MODE, defaults.stereoMode);
                final Bundle colorBundle = bundle.getBundle(TrackFormat.KEY_COLOR_INFO);
                if (colorBundle != null) {
                    // With no colour sub-bundle, colorInfo keeps whatever value the new
                    // FormatBuilder already holds.
                    builder.colorInfo = (ColorSettings) ColorSettings.CREATOR.fromBundle(colorBundle);
                }
                builder.channelCount = bundle.getInt(TrackFormat.KEY_CHANNEL_COUNT, defaults.channelCount);
                builder.sampleRate = bundle.getInt(TrackFormat.KEY_SAMPLE_RATE, defaults.sampleRate);
                builder.pcmEncoding = bundle.getInt(TrackFormat.KEY_PCM_ENCODING, defaults.pcmEncoding);
                builder.encoderDelay = bundle.getInt(TrackFormat.KEY_ENCODER_DELAY, defaults.encoderDelay);
                builder.encoderPadding = bundle.getInt(TrackFormat.KEY_ENCODER_PADDING, defaults.encoderPadding);
                builder.accessibilityChannel = bundle.getInt(TrackFormat.KEY_ACCESSIBILITY_CHANNEL, defaults.accessibilityChannel);
                builder.tileColumns = bundle.getInt(TrackFormat.KEY_TILE_COLUMNS, defaults.tileColumns);
                builder.tileRows = bundle.getInt(TrackFormat.KEY_TILE_ROWS, defaults.tileRows);
                builder.cryptoType = bundle.getInt(TrackFormat.KEY_CRYPTO_TYPE, defaults.cryptoType);
                return new TrackFormat(builder);
            }
            case 17: {
                // Requires rating type 0; a rated bundle keeps its heart flag, and an unrated one
                // gives the no-argument HeartScore.
                Conditions.checkArgument(bundle.getInt(UserRating.KEY_RATING_TYPE, -1) == 0);
                if (bundle.getBoolean(HeartScore.KEY_RATED, false)) {
                    return new HeartScore(bundle.getBoolean(HeartScore.KEY_IS_HEART, false));
                }
                return new HeartScore();
            }
            case 18: {
                final String mediaId = bundle.getString(MediaEntry.KEY_MEDIA_ID, "");
                // Fails when the stored id is null.
                mediaId.getClass();
                final Bundle liveBundle = bundle.getBundle(MediaEntry.KEY_LIVE_SETTINGS);
                // Each missing sub-bundle (live settings, metadata, clipping, request info) is
                // replaced by a shared constant instead of being left null.
                final LiveSettings liveSettings = (liveBundle == null) ? LiveSettings.UNSET : (LiveSettings) LiveSettings.CREATOR.fromBundle(liveBundle);
                final Bundle detailsBundle = bundle.getBundle(MediaEntry.KEY_METADATA);
                final MediaDetails details = (detailsBundle == null) ? MediaDetails.EMPTY : (MediaDetails) MediaDetails.CREATOR.fromBundle(detailsBundle);
                final Bundle clippingBundle = bundle.getBundle(MediaEntry.KEY_CLIPPING);
                final ClippingRange clipping = (clippingBundle == null) ? ClippingRange.DEFAULT : (ClippingRange) ClippingSettings.CREATOR.fromBundle(clippingBundle);
                final Bundle requestBundle = bundle.getBundle(MediaEntry.KEY_REQUEST_INFO);
                final RequestInfo requestInfo;
                if (requestBundle == null) {
                    requestInfo = RequestInfo.EMPTY;
                } else {
                    requestInfo = (RequestInfo) RequestInfo.CREATOR.fromBundle(requestBundle);
                }
                return new MediaEntry(mediaId, clipping, null, liveSettings, details, requestInfo);
            }
            case 19: {
                final ClippingBuilder builder = new ClippingBuilder();
                final ClippingSettings defaults = ClippingSettings.DEFAULT;
                // Start must be zero or above; end may also be Long.MIN_VALUE, so an end of -5
                // fails while Long.MIN_VALUE passes. End is not compared with start.
                final long start = bundle.getLong(ClippingSettings.KEY_START_POSITION, defaults.startPositionMs);
                Conditions.checkArgument(start >= 0L);
                builder.startPositionMs = start;
                final long end = bundle.getLong(ClippingSettings.KEY_END_POSITION, defaults.endPositionMs);
                Conditions.checkArgument(end == Long.MIN_VALUE || end >= 0L);
                builder.endPositionMs = end;
                builder.relativeToLiveWindow = bundle.getBoolean(ClippingSettings.KEY_RELATIVE_TO_LIVE_WINDOW, defaults.relativeToLiveWindow);
                builder.relativeToDefaultPosition = bundle.getBoolean(ClippingSettings.KEY_RELATIVE_TO_DEFAULT_POSITION, defaults.relativeToDefaultPosition);
                builder.startsAtKeyFrame = bundle.getBoolean(ClippingSettings.KEY_STARTS_AT_KEY_FRAME, defaults.startsAtKeyFrame);
                return new ClippingRange(builder);
            }
            case 20: {
                // Missing offsets default to C.TIME_UNSET, which is Long.MIN_VALUE + 1, not
                // Long.MIN_VALUE. Missing speeds default to C.RATE_UNSET, -Float.MAX_VALUE.
                return new LiveSettings(bundle.getLong(LiveSettings.KEY_TARGET_OFFSET, C.TIME_UNSET), bundle.getLong(LiveSettings.KEY_MIN_OFFSET, C.TIME_UNSET), bundle.getLong(LiveSettings.KEY_MAX_OFFSET, C.TIME_UNSET), bundle.getFloat(LiveSettings.KEY_MIN_SPEED, C.RATE_UNSET), bundle.getFloat(LiveSettings.KEY_MAX_SPEED, C.RATE_UNSET));
            }
            case 21: {
                final MediaItem.RequestMetadata.Builder builder = new MediaItem.RequestMetadata.Builder();
                // The URI, query and extras are each null when their key is missing.
                builder.setMediaUri((Uri) bundle.getParcelable(RequestInfo.KEY_URI));
                builder.setSearchQuery(bundle.getString(RequestInfo.KEY_QUERY));
                builder.setExtras(bundle.getBundle(RequestInfo.KEY_EXTRAS));
                return new RequestInfo(builder);
            }
            case 22: {
                final MetadataBuilder builder = new MetadataBuilder();
                builder.title = bundle.getCharSequence(MediaDetails.KEY_TITLE);
                builder.artist = bundle.getCharSequence(MediaDetails.KEY_ARTIST);
                builder.albumTitle = bundle.getCharSequence(MediaDetails.KEY_ALBUM_TITLE);
                builder.albumArtist = bundle.getCharSequence(MediaDetails.KEY_ALBUM_ARTIST);
                builder.displayTitle = bundle.getCharSequence(MediaDetails.KEY_DISPLAY_TITLE);
                builder.subtitle = bundle.getCharSequence(MediaDetails.KEY_SUBTITLE);
                builder.description = bundle.getCharSequence(MediaDetails.KEY_DESCRIPTION);
                final byte[] byteArray = bundle.getByteArray(MediaDetails.KEY_ARTWORK_DATA);
                final Integer artworkDataType;
                // containsKey is needed because getInt returns 0 for a missing key; this way a
                // missing type stays null and is not read as 0.
                if (bundle.containsKey(MediaDetails.KEY_ARTWORK_DATA_TYPE)) {
                    artworkDataType = Integer.valueOf(bundle.getInt(MediaDetails.KEY_ARTWORK_DATA_TYPE));
                }
                else {
                    artworkDataType = null;
                }
                // The artwork bytes are cloned, so the builder does not share its array with the
                // bundle.
                builder.artworkData = ((byteArray != null) ? (byte[]) byteArray.clone() : null);
                builder.artworkDataType = artworkDataType;
                builder.artworkUri = (Uri) bundle.getParcelable(MediaDetails.KEY_ARTWORK_URI);
                builder.writer = bundle.getCharSequence(MediaDetails.KEY_WRITER);
                builder.composer = bundle.getCharSequence(MediaDetails.KEY_COMPOSER);
                builder.conductor = bundle.getCharSequence(MediaDetails.KEY_CONDUCTOR);
                builder.genre = bundle.getCharSequence(MediaDetails.KEY_GENRE);
                builder.compilation = bundle.getCharSequence(MediaDetails.KEY_COMPILATION);
                builder.station = bundle.getCharSequence(MediaDetails.KEY_STATION);
                builder.extras = bundle.getBundle(MediaDetails.KEY_EXTRAS);
                if (bundle.containsKey(MediaDetails.KEY_USER_RATING)) {
                    // A key that is present but holds a null bundle leaves the builder's rating as
                    // it was, as does a missing key.
                    final Bundle userRatingBundle = bundle.getBundle(MediaDetails.KEY_USER_RATING);
                    if (userRatingBundle != null) {
                        builder.userRating = (UserRating) UserRating.CREATOR.fromBundle(userRatingBundle);
                    }
                }
                if (bundle.containsKey(MediaDetails.KEY_OVERALL_RATING)) {
                    final Bundle overallRatingBundle = bundle.getBundle(MediaDetails.KEY_OVERALL_RATING);
                    if (overallRatingBundle != null) {
                        builder.overallRating = (UserRating) UserRating.CREATOR.fromBundle(overallRatingBundle);
                    }
                }
                // Each numeric or boolean field from here on is set only when its key is present,
                // so the builder keeps its own value otherwise.
                if (bundle.containsKey(MediaDetails.KEY_TRACK_NUMBER)) {
                    builder.trackNumber = bundle.getInt(MediaDetails.KEY_TRACK_NUMBER);
                }
                if (bundle.containsKey(MediaDetails.KEY_TOTAL_TRACK_COUNT)) {
                    builder.totalTrackCount = bundle.getInt(MediaDetails.KEY_TOTAL_TRACK_COUNT);
                }
                if (bundle.containsKey(MediaDetails.KEY_FOLDER_TYPE)) {
                    builder.folderType = bundle.getInt(MediaDetails.KEY_FOLDER_TYPE);
                }
                if (bundle.containsKey(MediaDetails.KEY_IS_BROWSABLE)) {
                    builder.isBrowsable = bundle.getBoolean(MediaDetails.KEY_IS_BROWSABLE);
                }
                if (bundle.containsKey(MediaDetails.KEY_IS_PLAYABLE)) {
                    builder.isPlayable = bundle.getBoolean(MediaDetails.KEY_IS_PLAYABLE);
                }
                if (bundle.containsKey(MediaDetails.KEY_RECORDING_YEAR)) {
                    builder.recordingYear = bundle.getInt(MediaDetails.KEY_RECORDING_YEAR);
                }
                if (bundle.containsKey(MediaDetails.KEY_RECORDING_MONTH)) {
                    builder.recordingMonth = bundle.getInt(MediaDetails.KEY_RECORDING_MONTH);
                }
                if (bundle.containsKey(MediaDetails.KEY_RECORDING_DAY)) {
                    builder.recordingDay = bundle.getInt(MediaDetails.KEY_RECORDING_DAY);
                }
                if (bundle.containsKey(MediaDetails.KEY_RELEASE_YEAR)) {
                    builder.releaseYear = bundle.getInt(MediaDetails.KEY_RELEASE_YEAR);
                }
                if (bundle.containsKey(MediaDetails.KEY_RELEASE_MONTH)) {
                    builder.releaseMonth = bundle.getInt(MediaDetails.KEY_RELEASE_MONTH);
                }
                if (bundle.containsKey(MediaDetails.KEY_RELEASE_DAY)) {
                    builder.releaseDay = bundle.getInt(MediaDetails.KEY_RELEASE_DAY);
                }
                if (bundle.containsKey(MediaDetails.KEY_DISC_NUMBER)) {
                    builder.discNumber = bundle.getInt(MediaDetails.KEY_DISC_NUMBER);
                }
                if (bundle.containsKey(MediaDetails.KEY_TOTAL_DISC_COUNT)) {
                    builder.totalDiscCount = bundle.getInt(MediaDetails.KEY_TOTAL_DISC_COUNT);
                }
                if (bundle.containsKey(MediaDetails.KEY_MEDIA_TYPE)) {
                    builder.mediaType = bundle.getInt(MediaDetails.KEY_MEDIA_TYPE);
                }
                return new MediaDetails(builder);
            }
            case 23: {
                Conditions.checkArgument(bundle.getInt(UserRating.KEY_RATING_TYPE, -1) == 1);
                final float percent = bundle.getFloat(PercentScore.KEY_PERCENT, -1.0f);
                // -1.0 marks an unrated score: a missing percent and a stored -1.0 both give the
                // no-argument PercentScore, while 50 gives PercentScore(50).
                if (percent == -1.0f) {
                    return new PercentScore();
                }
                return new PercentScore(percent);
            }
            case 28: {
                final BundleStorable obj;
                // Types 0 to 3 choose the heart, percent, star and thumb CREATORs, and each one is
                // given the whole bundle.
                int ratingType = bundle.getInt(UserRating.KEY_RATING_TYPE, -1);
                if (ratingType != 0) {
                    if (ratingType != 1) {
                        if (ratingType != 2) {
                            if (ratingType != 3) {
                                // Any other type, including the -1 returned when the key is
                                // missing, throws IllegalArgumentException with the number
                                // appended to the message.
                                throw new IllegalArgumentException(StringUtil.concat("Unknown RatingType: ", ratingType));
                            } else {
                                obj = ThumbScore.CREATOR.fromBundle(bundle);
                            }
                        }
                        else {
                            obj = StarScore.CREATOR.fromBundle(bundle);
                        }
                    }
                    else {
                        obj = PercentScore.CREATOR.fromBundle(bundle);
                    }
                }
                else {
                    obj = HeartScore.CREATOR.fromBundle(bundle);
                }
                return ((UserRating)obj);
            }
            default: {
                Conditions.checkArgument(bundle.getInt(UserRating.KEY_RATING_TYPE, -1) == 2);
                // Requires rating type 2; a missing star maximum counts as 5, so a bundle holding
                // only a rating of 3.5 gives StarScore(5, 3.5).
                final int maxStars = bundle.getInt(StarScore.KEY_MAX_STARS, 5);
                final float stars = bundle.getFloat(StarScore.KEY_STAR_RATING, -1.0f);
                // As with percent scores, -1.0 marks an unrated score and keeps only the maximum.
                if (stars == -1.0f) {
                    return new StarScore(maxStars);
                }
                return new StarScore(maxStars, stars);
            }
        }
    }
}
