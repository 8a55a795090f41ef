/*
 * Fills the keyboard's theme menu with cards for three kinds of item (online themes, keyboard
 * themes and actions), all using one card layout. Each bind resets the card's badge and selection
 * views and attaches the click listener for its kind: ThemeMoreClickListener,
 * MenuActionClickListener or ActionClickListener. ThemeAnimationListener writes isAnimating while
 * a theme switch animation runs. onThemeSelected and onMenuDismissed are empty hooks, and
 * ThemeMoreClickListener calls onMenuDismissed after hiding the keyboard window.
 */
package app.theme.list;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.menu.model.ActionItem;
import com.bralerix.menu.model.Item;
import com.bralerix.menu.model.KeyboardThemeItem;
import com.bralerix.menu.model.OnlineThemeItem;

import java.util.List;

import zallerio.ActionClickListener;
import zallerio.MenuActionClickListener;
import themelist.CardViewHolder;
import app.theme.AppInfoProvider;
import core.AppFilter;

public class MenuThemeAdapter extends RecyclerView.Adapter {
    /**
     * Held as passed in, with no copy; getItemCount treats null as empty.
     */
    public final List<Item> items;
    public final LatinIME ime;
    /**
     * ThemeAnimationListener sets this to true on animation start and to false on end or cancel.
     */
    public boolean isAnimating = false;

    public MenuThemeAdapter(List<Item> items, LatinIME ime) {
        this.items = items;
        this.ime = ime;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the input method service's static instance rather than the parent's
        // context, so card views carry that service as their context.
        LayoutInflater inflater = LayoutInflater.from(LatinIME.instance);
        return new CardViewHolder(inflater.inflate(R.layout.menu_theme_card_new, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Item item = items.get(position);
        // Items of any other kind are not bound.
        if (item instanceof OnlineThemeItem) {
            Theme theme = ((OnlineThemeItem) item).getTheme();
            final CardViewHolder cardView = (CardViewHolder) holder;
            // Online themes show the ad badge and hide the selection mark and action icon; the
            // preview URL loads with the default background colour as both placeholder and error
            // image.
            cardView.actionIcon.setVisibility(View.GONE);
            cardView.selectedView.setVisibility(View.GONE);
            cardView.cardAd.setVisibility(View.VISIBLE);
            int placeHolder = R.color.item_default_background;
            Glide.with(cardView.cardImage.getContext()).load(theme.preview)
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .into(cardView.cardImage);
            cardView.itemView.setOnClickListener(new ThemeMoreClickListener(this, theme));
        } else if (item instanceof KeyboardThemeItem) {
            final AppInfoProvider cdTheme = ((KeyboardThemeItem) item).getKeyboardTheme();
            CardViewHolder cardView = (CardViewHolder) holder;
            cardView.actionIcon.setVisibility(View.GONE);
            cardView.cardAd.setVisibility(View.GONE);

            int visibility = View.GONE;
            // Only the theme the blocklist reports as current shows the selection mark, so
            // rebinding after a switch moves the mark.
            if (AppFilter.Blocklist.instance.isCurrentTheme(cdTheme)) {
                visibility = View.VISIBLE;
            }
            cardView.selectedView.setVisibility(visibility);

            // Falls back to the generic more-theme image when the theme has no preview drawable.
            Drawable drawable = cdTheme.getPreviewDrawable();
            if (drawable != null) {
                cardView.cardImage.setImageDrawable(drawable);
            } else {
                cardView.cardImage.setImageResource(R.drawable.ic_generic_more_theme);
            }
            cardView.itemView.setOnClickListener(new MenuActionClickListener(this, cdTheme, cardView, 1));
        } else if (item instanceof ActionItem) {
            ActionItem act = (ActionItem) item;
            final CardViewHolder cardView = (CardViewHolder) holder;
            // Action items set up the card themselves before the click listener is attached.
            act.bind(cardView);
            cardView.itemView.setOnClickListener(new ActionClickListener(this, act, 2));
        }
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Empty hook; nothing shown here calls it.
     */
    public void onThemeSelected(AppInfoProvider theme) {
    }

    /**
     * Empty hook, called by ThemeMoreClickListener after it hides the keyboard window.
     */
    public void onMenuDismissed() {
    }

    // Not supported here; always throws a NullPointerException.
    public void updateItems() {
        throw null;
    }
}
