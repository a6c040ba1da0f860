package player;

/**
 * A playback failure: its type, its cause and its error code.
 */
public final class PlayerError extends Exception {
    public final int type;
    public final int errorCode;

    public PlayerError(int type, Throwable cause, int errorCode) {
        super(cause);
        this.type = type;
        this.errorCode = errorCode;
    }
}
