/*
 * Static helpers that throw NullPointerException when a value is null, with a message naming the
 * parameter or expression. They also give null-tolerant equality, an error for an uninitialized
 * late-set property, and int comparison.
 */
package app.intrinsics;

/**
 * Null, equality and ordering checks shared by the app's classes.
 */
public final class Checks {
    /**
     * Private, so the helpers are used only statically.
     */
    private Checks() {
    }

    public static void checkParamNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkExprNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls count as equal. A null first argument never calls equals.
        return first == null ? second == null : first.equals(second);
    }

    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    public static int compare(int first, int second) {
        // Compares without subtraction, so compare(Integer.MIN_VALUE, 1) is still negative.
        return Integer.compare(first, second);
    }
}
