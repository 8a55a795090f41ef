package app.ui.wallpaper;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardLinearImageBinding;

/** Holder of one wallpaper cell of the feed. */
public final class MoreWallpaperHolder extends RecyclerView.ViewHolder {
    public final CardLinearImageBinding binding;

    public MoreWallpaperHolder(CardLinearImageBinding binding) {
        // The card is the cell's root view, so it is what the RecyclerView lays out and recycles.
        super(binding.card);
        this.binding = binding;
    }
}
