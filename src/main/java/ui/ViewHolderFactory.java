package ui;

import android.view.ViewGroup;

/**
 * Makes an item view holder in a parent from two bindings.
 */
public interface ViewHolderFactory {
    ItemViewHolder createViewHolder(ViewGroup parent, ItemBinding binding, ItemBinding otherBinding);
}
