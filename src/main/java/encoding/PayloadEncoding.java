package encoding;

/**
 * The encoding of the payloads kept in the event store.
 */
public final class PayloadEncoding {
}
