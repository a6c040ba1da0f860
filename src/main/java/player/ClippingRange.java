package player;

/**
 * The clipping a media entry holds.
 */
public final class ClippingRange extends ClippingSettings {
    public static final ClippingRange DEFAULT = new ClippingRange(new ClippingBuilder());

    public ClippingRange(ClippingBuilder builder) {
        super(builder);
    }
}
