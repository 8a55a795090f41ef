/*
 * Handles taps in two keyboard-menu lists, chosen by the action code: for an action item it runs
 * the item, hides the keyboard window, closes the menu board and tells the MenuAdapter; for a
 * theme card it pulses the card image and reports the chosen theme to the MenuThemeAdapter.
 * Adapter, data and holder are stored as general types and cast per case, so they must match the
 * code given.
 */
package zallerio;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.zallerio.model.ZalleRioActionItem;

import java.util.Objects;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import core.AppFilter;
import app.theme.AppInfoProvider;
import app.theme.list.MenuThemeAdapter;
import app.theme.list.ThemeAnimationListener;
import themelist.CardViewHolder;
import viewholders.PreviewViewHolder;

/**
 * Action 0 handles a MenuAdapter with a ZalleRioActionItem and a PreviewViewHolder; any other
 * value handles a MenuThemeAdapter with an AppInfoProvider and a CardViewHolder.
 */
public final class MenuActionClickListener implements View.OnClickListener {
    public final int action;
    public final RecyclerView.Adapter adapter;
    public final Object data;
    public final RecyclerView.ViewHolder holder;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                MenuAdapter menuAdapter = (MenuAdapter) this.adapter;
                ZalleRioActionItem zalleRioActionItem = (ZalleRioActionItem) this.data;
                RecyclerView.ViewHolder previewViewHolder = (PreviewViewHolder) this.holder;
                // Throws NullPointerException up front when no adapter was given.
                Objects.requireNonNull(menuAdapter);
                zalleRioActionItem.onClick(previewViewHolder.itemView.getContext());
                // Reads the static LatinIME.instance for the window to hide.
                LatinIME.instance.hideWindow();
                KeyboardBoards.closeBoard(PanelType.BOARD_MENU);
                // The base MenuAdapter throws here, so the adapter passed in must be a subclass
                // that overrides onItemActionDone.
                menuAdapter.onItemActionDone();
                return;
            default:
                MenuThemeAdapter adapter = (MenuThemeAdapter) this.adapter;
                AppInfoProvider appInfoProvider = (AppInfoProvider) this.data;
                CardViewHolder cardViewHolder = (CardViewHolder) this.holder;
                Objects.requireNonNull(adapter);
                // Taps are ignored for a package the AppFilter blocklist filters, and while the
                // adapter's isAnimating flag is true.
                if (!AppFilter.Blocklist.instance.isFiltered(appInfoProvider.packageName) && !adapter.isAnimating) {
                    cardViewHolder.selectedView.setVisibility(View.VISIBLE);
                    ImageView imageView = cardViewHolder.cardImage;
                    ThemeAnimationListener themeAnimationListener = new ThemeAnimationListener(adapter, appInfoProvider);
                    // Scales the card image from 1.0 up to 1.1 and back on both axes over 500 ms,
                    // with an overshoot interpolator.
                    ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(imageView, PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.1f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.1f, 1.0f));
                    ofPropertyValuesHolder.setDuration(500L);
                    ofPropertyValuesHolder.setInterpolator(new OvershootInterpolator());
                    // ThemeAnimationListener receives the adapter and the theme so it can act on
                    // the animation's events.
                    ofPropertyValuesHolder.addListener(themeAnimationListener);
                    ofPropertyValuesHolder.start();
                    // Called right after start, not when the animation finishes.
                    adapter.onThemeSelected(appInfoProvider);
                    return;
                }
                return;
        }
    }

    public MenuActionClickListener(RecyclerView.Adapter themeAdapter, Object appInfoProvider, RecyclerView.ViewHolder cardViewHolder, int i) {
        this.action = i;
        this.adapter = themeAdapter;
        this.data = appInfoProvider;
        this.holder = cardViewHolder;
    }
}
