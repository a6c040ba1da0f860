/*
 * Immutable snapshot of a MetadataBuilder. The constructor copies each builder field into the
 * final field of the same name, so reassigning a builder field later does not change an instance
 * already made. The array, Uri, Bundle and rating objects are shared with the builder, not copied.
 */
package player;

import android.net.Uri;
import android.os.Bundle;

import app.media.ServiceFactory;

/**
 * A media item's details (titles, people, artwork, ratings, numbers and dates); null when unknown.
 */
public final class MediaDetails implements BundleStorable {
    /**
     * Built from a fresh builder, so every field is null.
     */
    public static final MediaDetails EMPTY = new MediaDetails(new MetadataBuilder());
    /**
     * The keys run 0 to 9 and then a to w, one character for each of the 33 fields.
     */
    public static final String KEY_TITLE = "0", KEY_ARTIST = "1", KEY_ALBUM_TITLE = "2", KEY_ALBUM_ARTIST = "3", KEY_DISPLAY_TITLE = "4", KEY_SUBTITLE = "5",
            KEY_DESCRIPTION = "6", KEY_ARTWORK_DATA = "7", KEY_ARTWORK_DATA_TYPE = "8", KEY_ARTWORK_URI = "9", KEY_WRITER = "a", KEY_COMPOSER = "b",
            KEY_CONDUCTOR = "c", KEY_GENRE = "d", KEY_COMPILATION = "e", KEY_STATION = "f", KEY_EXTRAS = "g", KEY_USER_RATING = "h", KEY_OVERALL_RATING = "i",
            KEY_TRACK_NUMBER = "j", KEY_TOTAL_TRACK_COUNT = "k", KEY_FOLDER_TYPE = "l", KEY_IS_BROWSABLE = "m", KEY_IS_PLAYABLE = "n", KEY_RECORDING_YEAR = "o",
            KEY_RECORDING_MONTH = "p", KEY_RECORDING_DAY = "q", KEY_RELEASE_YEAR = "r", KEY_RELEASE_MONTH = "s", KEY_RELEASE_DAY = "t", KEY_DISC_NUMBER = "u",
            KEY_TOTAL_DISC_COUNT = "v", KEY_MEDIA_TYPE = "w";
    public static final ServiceFactory CREATOR = new ServiceFactory(22);

    public final CharSequence title, artist, albumTitle, albumArtist, displayTitle, subtitle, description, writer, composer, conductor, genre, compilation, station;
    /**
     * Writes to this array after construction also show in the builder, and the other way round.
     */
    public final byte[] artworkData;
    /**
     * Boxed so that null can mean unknown, apart from a real 0.
     */
    public final Integer artworkDataType, trackNumber, totalTrackCount, folderType, recordingYear, recordingMonth, recordingDay, releaseYear, releaseMonth, releaseDay, discNumber, totalDiscCount, mediaType;
    public final Uri artworkUri;
    public final Bundle extras;
    /**
     * Each rating is a UserRating, such as HeartScore, PercentScore, StarScore or ThumbScore.
     */
    public final UserRating userRating, overallRating;
    /**
     * Boxed so that null means unknown, apart from false.
     */
    public final Boolean isBrowsable, isPlayable;

    /**
     * Copies the fields one to one. A field added to MetadataBuilder is dropped unless a matching
     * line is added here.
     */
    public MediaDetails(MetadataBuilder b) {
        title = b.title;
        artist = b.artist;
        albumTitle = b.albumTitle;
        albumArtist = b.albumArtist;
        displayTitle = b.displayTitle;
        subtitle = b.subtitle;
        description = b.description;
        writer = b.writer;
        composer = b.composer;
        conductor = b.conductor;
        genre = b.genre;
        compilation = b.compilation;
        station = b.station;
        artworkData = b.artworkData;
        artworkDataType = b.artworkDataType;
        trackNumber = b.trackNumber;
        totalTrackCount = b.totalTrackCount;
        folderType = b.folderType;
        recordingYear = b.recordingYear;
        recordingMonth = b.recordingMonth;
        recordingDay = b.recordingDay;
        releaseYear = b.releaseYear;
        releaseMonth = b.releaseMonth;
        releaseDay = b.releaseDay;
        discNumber = b.discNumber;
        totalDiscCount = b.totalDiscCount;
        mediaType = b.mediaType;
        artworkUri = b.artworkUri;
        // The same Bundle as the builder's, so later puts into it show here.
        extras = b.extras;
        userRating = b.userRating;
        overallRating = b.overallRating;
        isBrowsable = b.isBrowsable;
        isPlayable = b.isPlayable;
    }
}
