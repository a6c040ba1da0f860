package player;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

import video.ColorSettings;

/**
 * Collects a track format's values; -1 marks an unknown number, as in the player library.
 */
public final class FormatBuilder {
    public String id, label, language, codecs, containerMimeType, sampleMimeType;
    public int selectionFlags, roleFlags, averageBitrate = -1, peakBitrate = -1, maxInputSize = -1, width = -1, height = -1, rotationDegrees, stereoMode = -1,
            channelCount = -1, sampleRate = -1, pcmEncoding = -1, encoderDelay, encoderPadding, accessibilityChannel = -1, tileColumns = -1, tileRows = -1, cryptoType;
    /** Long.MAX_VALUE: subsample timestamps are relative to their sample. */
    public long subsampleOffsetUs = Long.MAX_VALUE;
    public float frameRate = -1f, pixelWidthHeightRatio = 1f;
    public Metadata metadata;
    public List<byte[]> initializationData;
    public DrmInitData drmInitData;
    public byte[] projectionData;
    public ColorSettings colorInfo;
}
