/*
 * A RecyclerView holder that takes a RootFrameBinding, uses only its root view as the item view
 * and keeps no reference to the binding.
 */
package app.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RootFrameBinding;

public final class SimpleHolder extends RecyclerView.ViewHolder {
    public static final Companion companion = new Companion();

    public SimpleHolder(RootFrameBinding binding) {
        super(binding.getRoot());
    }

    public static final class Companion {
    }
}
