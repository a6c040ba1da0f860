package app.hashing;

/**
 * Hash mixing for the app's value classes.
 */
public final class HashCodes {
    private HashCodes() {
    }

    /** Adds value's hash (0 for null) to hash, then multiplies by factor. */
    public static int combine(String value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }
}
