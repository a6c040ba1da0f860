package player;

/**
 * The player's core settings.
 */
public final class PlayerCore {
    public static final int DEFAULT_FLAGS = 0;

    private PlayerCore() {
    }
}
