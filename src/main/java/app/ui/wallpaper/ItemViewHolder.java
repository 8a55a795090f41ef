/*
 * Wraps a card image binding as one RecyclerView row, passing the binding's card view to the base
 * holder as the row's item view.
 */
package app.ui.wallpaper;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardLinearImageBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public static final Companion factory = new Companion();

    public final CardLinearImageBinding binding;

    public static final class Companion {
        public Companion() {
        }
    }

    public ItemViewHolder(CardLinearImageBinding cardLinearImageBinding) {
        super(cardLinearImageBinding.card);
        this.binding = cardLinearImageBinding;
    }
}
