package ui;

import android.view.ViewGroup;

/**
 * Holds an item's parent, its two bindings and its number.
 */
public final class ItemViewHolder {
    public final ViewGroup parent;
    public final ItemBinding binding;
    public final ItemBinding otherBinding;
    public final int number;

    public ItemViewHolder(ViewGroup parent, ItemBinding binding, ItemBinding otherBinding, int number) {
        this.parent = parent;
        this.binding = binding;
        this.otherBinding = otherBinding;
        this.number = number;
    }
}
