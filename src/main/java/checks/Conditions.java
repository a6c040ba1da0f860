package checks;

/**
 * Argument checks used when stored player objects are rebuilt.
 */
public final class Conditions {
    private Conditions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
