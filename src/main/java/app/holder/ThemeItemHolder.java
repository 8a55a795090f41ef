/*
 * A RecyclerView holder that hands the ThemeItemBinding's root view to the base class and keeps
 * the binding for later access to its views.
 */
package app.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ThemeItemBinding;

public final class ThemeItemHolder extends RecyclerView.ViewHolder {
    public static final Companion companion = new Companion();
    public final ThemeItemBinding binding;

    public ThemeItemHolder(ThemeItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static final class Companion {
    }
}
