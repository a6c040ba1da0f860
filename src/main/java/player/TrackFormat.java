/*
 * Immutable track format made by copying every FormatBuilder field into the final field of the
 * same name. It has a one-character Bundle key for each field and a creator built with kind 16.
 * Object fields such as the lists and arrays are shared with the builder, not copied.
 */
package player;

import app.media.ServiceFactory;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

import video.ColorSettings;

/**
 * A stored media track format: ids, codecs, bitrates, video, audio and tile values.
 */
public final class TrackFormat implements BundleStorable {
    /**
     * From a fresh builder: null strings and objects, 0 for flags, rotation, encoder delay and
     * padding and crypto type, -1 for the other numbers, frame rate -1f, pixel ratio 1f, and a
     * subsample offset of Long.MAX_VALUE.
     */
    public static final TrackFormat DEFAULT = new TrackFormat(new FormatBuilder());
    /**
     * Keys run 0 to 9 and then a to v, 32 in all, one for each field.
     */
    public static final String KEY_ID = "0", KEY_LABEL = "1", KEY_LANGUAGE = "2", KEY_SELECTION_FLAGS = "3", KEY_ROLE_FLAGS = "4", KEY_AVERAGE_BITRATE = "5",
            KEY_PEAK_BITRATE = "6", KEY_CODECS = "7", KEY_METADATA = "8", KEY_CONTAINER_MIME_TYPE = "9", KEY_SAMPLE_MIME_TYPE = "a", KEY_MAX_INPUT_SIZE = "b",
            KEY_INITIALIZATION_DATA = "c", KEY_DRM_INIT_DATA = "d", KEY_SUBSAMPLE_OFFSET_US = "e", KEY_WIDTH = "f", KEY_HEIGHT = "g", KEY_FRAME_RATE = "h",
            KEY_ROTATION_DEGREES = "i", KEY_PIXEL_WIDTH_HEIGHT_RATIO = "j", KEY_PROJECTION_DATA = "k", KEY_STEREO_MODE = "l", KEY_COLOR_INFO = "m",
            KEY_CHANNEL_COUNT = "n", KEY_SAMPLE_RATE = "o", KEY_PCM_ENCODING = "p", KEY_ENCODER_DELAY = "q", KEY_ENCODER_PADDING = "r",
            KEY_ACCESSIBILITY_CHANNEL = "s", KEY_TILE_COLUMNS = "t", KEY_TILE_ROWS = "u", KEY_CRYPTO_TYPE = "v";
    public static final ServiceFactory CREATOR = new ServiceFactory(16);

    public final String id, label, language, codecs, containerMimeType, sampleMimeType;
    public final int selectionFlags, roleFlags, averageBitrate, peakBitrate, maxInputSize, width, height, rotationDegrees, stereoMode,
            channelCount, sampleRate, pcmEncoding, encoderDelay, encoderPadding, accessibilityChannel, tileColumns, tileRows, cryptoType;
    public final long subsampleOffsetUs;
    public final float frameRate, pixelWidthHeightRatio;
    public final Metadata metadata;
    /**
     * The list and the byte arrays in it are the builder's own, so writing to them changes this
     * format too.
     */
    public final List<byte[]> initializationData;
    public final DrmInitData drmInitData;
    public final byte[] projectionData;
    public final ColorSettings colorInfo;

    /**
     * Copies the fields one to one. A field added to FormatBuilder needs both a line here and a
     * key above, or it is lost.
     */
    public TrackFormat(FormatBuilder b) {
        id = b.id;
        label = b.label;
        language = b.language;
        codecs = b.codecs;
        containerMimeType = b.containerMimeType;
        sampleMimeType = b.sampleMimeType;
        selectionFlags = b.selectionFlags;
        roleFlags = b.roleFlags;
        // Both bitrates stay -1 unless the builder sets them, so code reading them must treat -1
        // as unknown, not as a rate.
        averageBitrate = b.averageBitrate;
        peakBitrate = b.peakBitrate;
        maxInputSize = b.maxInputSize;
        width = b.width;
        height = b.height;
        // Defaults to 0 rather than -1, so an unset rotation reads as no rotation.
        rotationDegrees = b.rotationDegrees;
        stereoMode = b.stereoMode;
        channelCount = b.channelCount;
        sampleRate = b.sampleRate;
        pcmEncoding = b.pcmEncoding;
        encoderDelay = b.encoderDelay;
        encoderPadding = b.encoderPadding;
        accessibilityChannel = b.accessibilityChannel;
        tileColumns = b.tileColumns;
        tileRows = b.tileRows;
        cryptoType = b.cryptoType;
        subsampleOffsetUs = b.subsampleOffsetUs;
        // Frame rate -1f means unknown, while the pixel ratio defaults to 1f, meaning square
        // pixels.
        frameRate = b.frameRate;
        pixelWidthHeightRatio = b.pixelWidthHeightRatio;
        metadata = b.metadata;
        initializationData = b.initializationData;
        drmInitData = b.drmInitData;
        projectionData = b.projectionData;
        colorInfo = b.colorInfo;
    }
}
