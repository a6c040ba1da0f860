package playerutil;

import android.os.Build;

/**
 * Facts about the device the player runs on.
 */
public final class Platform {
    /** The SDK level of the running system. */
    public static final int SDK_LEVEL = Build.VERSION.SDK_INT;

    private Platform() {
    }
}
