package player;

/**
 * Hears the player's errors, seeks and first rendered frame.
 */
public interface PlayerListener {
    void onSeekProcessed();

    void onPlayerError(PlayerError error);

    void onRenderedFirstFrame();
}
