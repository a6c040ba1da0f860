/*
 * Immutable clipping values copied from a ClippingBuilder. It also defines a Bundle key for each
 * value and a creator built with kind 19.
 */
package player;

import app.media.ServiceFactory;

/**
 * The part of a media item to play, in milliseconds; ClippingRange is the stored form.
 */
public class ClippingSettings implements BundleStorable {
    /**
     * Built from a fresh builder: start 0, end Long.MIN_VALUE, and all flags false.
     */
    public static final ClippingSettings DEFAULT = new ClippingSettings(new ClippingBuilder());
    public static final String KEY_START_POSITION = "0", KEY_END_POSITION = "1", KEY_RELATIVE_TO_LIVE_WINDOW = "2", KEY_RELATIVE_TO_DEFAULT_POSITION = "3", KEY_STARTS_AT_KEY_FRAME = "4";
    public static final ServiceFactory CREATOR = new ServiceFactory(19);

    public final long startPositionMs, endPositionMs;
    public final boolean relativeToLiveWindow, relativeToDefaultPosition, startsAtKeyFrame;

    /**
     * Package-private, so instances are made only within the package, as ClippingRange does.
     */
    ClippingSettings(ClippingBuilder builder) {
        startPositionMs = builder.startPositionMs;
        endPositionMs = builder.endPositionMs;
        relativeToLiveWindow = builder.relativeToLiveWindow;
        relativeToDefaultPosition = builder.relativeToDefaultPosition;
        startsAtKeyFrame = builder.startsAtKeyFrame;
    }
}
