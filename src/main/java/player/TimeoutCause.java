package player;

/**
 * The player timed out on an operation, given by its number.
 */
public final class TimeoutCause extends RuntimeException {
    public final int operation;

    public TimeoutCause(int operation) {
        this.operation = operation;
    }
}
