package strings;

/**
 * String building shared by the player classes.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(String text, int number) {
        return text + number;
    }
}
