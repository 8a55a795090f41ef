/*
 * Reports progress state 1 for a button item to its select listener. ButtonManager posts it to the
 * app handler after the item's archive is unzipped and parsed, so the update runs on that
 * handler's thread.
 */
package app.theme.creator;

import com.bralerix.tortaren.model.ButtonItem;

import customtheme.CustomThemeButtonViewHolder;

public final class ButtonDownloadSuccessRunnable implements Runnable {
    public final CustomThemeButtonViewHolder.ButtonSelectListener selectListener;
    public final ButtonItem item;

    public ButtonDownloadSuccessRunnable(CustomThemeButtonViewHolder.ButtonSelectListener buttonSelectListener, ButtonItem buttonItem) {
        this.selectListener = buttonSelectListener;
        this.item = buttonItem;
    }

    @Override
    public final void run() {
        this.selectListener.updateProgress(1, this.item);
    }
}
