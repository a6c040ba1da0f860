package ui;

/**
 * Default values for items.
 */
public final class ItemDefaults {
    public static final int COUNT = 1;

    private ItemDefaults() {
    }
}
