/*
 * Holds a video track's colour values and HDR bytes. CREATOR rebuilds an instance from a bundle,
 * reading each value under its one-character key.
 */
package video;

import android.os.Bundle;

import player.BundleCreator;
import player.BundleStorable;

/**
 * The colour space, range, transfer and HDR static info of a video track; -1 means unknown.
 */
public final class ColorSettings implements BundleStorable {
    public static final String KEY_COLOR_SPACE = "0", KEY_COLOR_RANGE = "1", KEY_COLOR_TRANSFER = "2", KEY_HDR_STATIC_INFO = "3";
    /**
     * A missing int reads as -1 and a missing byte array as null, so an empty bundle gives an
     * instance with everything unknown.
     */
    public static final BundleCreator CREATOR = b -> new ColorSettings(b.getInt(KEY_COLOR_SPACE, -1), b.getInt(KEY_COLOR_RANGE, -1), b.getInt(KEY_COLOR_TRANSFER, -1), b.getByteArray(KEY_HDR_STATIC_INFO));

    public final int colorSpace, colorRange, colorTransfer;
    public final byte[] hdrStaticInfo;

    public ColorSettings(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }
}
