/*
 * A RecyclerView holder that hands the EmptyItemBinding's root view to the base class and keeps
 * the binding so its views can be reached later.
 */
package app.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.EmptyItemBinding;

public final class EmptyItemHolder extends RecyclerView.ViewHolder {
    public static final Companion companion = new Companion();
    public final EmptyItemBinding binding;

    public EmptyItemHolder(EmptyItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static final class Companion {
    }
}
