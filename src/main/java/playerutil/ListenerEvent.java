package playerutil;

/**
 * An event that tells one listener.
 */
public interface ListenerEvent {
    void invoke(Object listener);
}
