package ui;

/**
 * Binds data to an item view.
 */
public interface ItemBinding {
}
