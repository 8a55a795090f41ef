/*
 * Reports progress state 2 for a button item to its select listener. ButtonManager and
 * ButtonUnzipTask post it to the app handler when a download or unzip fails, so the listener runs
 * on that handler's thread.
 */
package app.theme.creator;

import com.bralerix.tortaren.model.ButtonItem;

import customtheme.CustomThemeButtonViewHolder;

public final class ButtonDownloadFailRunnable implements Runnable {
    public final CustomThemeButtonViewHolder.ButtonSelectListener selectListener;
    public final ButtonItem item;

    public ButtonDownloadFailRunnable(CustomThemeButtonViewHolder.ButtonSelectListener buttonSelectListener, ButtonItem buttonItem) {
        this.selectListener = buttonSelectListener;
        this.item = buttonItem;
    }

    @Override
    public final void run() {
        this.selectListener.updateProgress(2, this.item);
    }
}
