/*
 * Immutable live playback offsets and speed bounds, with a one-character Bundle key for each value
 * and a creator built with kind 20.
 */
package player;

import app.media.ServiceFactory;

/**
 * Target, minimum and maximum live offsets (ms) and playback speeds; UNSET holds the unset markers.
 */
public final class LiveSettings implements BundleStorable {
    /**
     * Each offset is Long.MIN_VALUE + 1 and each speed is -Float.MAX_VALUE. Code that tests for
     * unset values must compare against these same numbers.
     */
    public static final LiveSettings UNSET = new LiveSettings(Long.MIN_VALUE + 1, Long.MIN_VALUE + 1, Long.MIN_VALUE + 1, -Float.MAX_VALUE, -Float.MAX_VALUE);
    public static final String KEY_TARGET_OFFSET = "0", KEY_MIN_OFFSET = "1", KEY_MAX_OFFSET = "2", KEY_MIN_SPEED = "3", KEY_MAX_SPEED = "4";
    public static final ServiceFactory CREATOR = new ServiceFactory(20);

    public final long targetOffsetMs, minOffsetMs, maxOffsetMs;
    public final float minPlaybackSpeed, maxPlaybackSpeed;

    /**
     * Values are stored as given, with no check that the minimum is at most the target or the
     * maximum.
     */
    public LiveSettings(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed, float maxPlaybackSpeed) {
        this.targetOffsetMs = targetOffsetMs;
        this.minOffsetMs = minOffsetMs;
        this.maxOffsetMs = maxOffsetMs;
        this.minPlaybackSpeed = minPlaybackSpeed;
        this.maxPlaybackSpeed = maxPlaybackSpeed;
    }
}
