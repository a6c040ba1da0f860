package sync;

/**
 * Unchecked failure to reach the store in time; keeps the failure that caused it.
 */
public final class SyncException extends RuntimeException {
    public SyncException(String message, Throwable cause) {
        super(message, cause);
    }
}
