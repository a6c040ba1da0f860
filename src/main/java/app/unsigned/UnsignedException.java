/*
 * Unchecked exception that carries only a message.
 */
package app.unsigned;

public final class UnsignedException extends RuntimeException {
    public UnsignedException(String message) {
        super(message);
    }
}
