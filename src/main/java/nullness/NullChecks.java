package nullness;

import app.intrinsics.Checks;

/**
 * Parameter null check for the classes outside the app package.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkParameter(Object value, String name) {
        Checks.checkParamNotNull(value, name);
    }
}
