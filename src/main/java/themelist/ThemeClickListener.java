/*
 * Forwards a tap on a local theme card to the holder's item listener, along with the card view and
 * the theme captured at bind time. The listener is read when the tap happens, and taps are ignored
 * while none is set.
 */
package themelist;

import android.view.View;

import app.theme.AppInfoProvider;

public final class ThemeClickListener implements View.OnClickListener {
    public final LocalThemeViewHolder holder;
    public final AppInfoProvider item;

    public ThemeClickListener(LocalThemeViewHolder holder, AppInfoProvider item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (holder.clickListener != null) {
            holder.clickListener.onItemClick(holder.themeView, item);
        }

    }
}
