package player;

/**
 * Collects a clipping's values; by default nothing is clipped (end Long.MIN_VALUE is the source's end).
 */
public final class ClippingBuilder {
    public long startPositionMs, endPositionMs = Long.MIN_VALUE;
    public boolean relativeToLiveWindow, relativeToDefaultPosition, startsAtKeyFrame;
}
