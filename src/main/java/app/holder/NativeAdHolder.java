/*
 * A RecyclerView holder built from an ItemBinding that uses only the binding's root as its item
 * view and keeps no reference to the binding.
 */
package app.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemBinding;

public final class NativeAdHolder extends RecyclerView.ViewHolder {
    public static final Companion companion = new Companion();

    public NativeAdHolder(ItemBinding binding) {
        super(binding.getRoot());
    }

    public static final class Companion {
    }
}
