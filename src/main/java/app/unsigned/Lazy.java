package app.unsigned;

/**
 * A value computed when first asked for.
 */
public interface Lazy {
    Object getValue();
}
