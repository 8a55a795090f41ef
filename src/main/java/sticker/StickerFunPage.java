/*
 * Manages the sticker page inside the keyboard's fun container. It builds the sticker layout when
 * added, pauses animations and popups on hide, reloads or refreshes pages on show, and on release
 * clears caches, cancels the load task and unregisters the broadcast receiver. An intent set
 * before the layout is built is passed into it, and a non-null intent makes onShow deactivate the
 * keyboard listener; onHide clears it. Each show also starts download tasks for sticker groups of
 * listed packages that are installed and not yet marked in preferences.
 */
package sticker;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bralerix.inputmethod.keyboard.Sticker2ContainerLayout;
import com.bralerix.inputmethod.keyboard.ui.view.fun.FunContainerView;
import com.bralerix.inputmethod.keyboard.ui.view.fun.content.FunContentView;
import com.bralerix.model.Sticker2;

import analytics3.StickerManager;

import app.keyboard.support.KeyboardBoards;
import app.startup.AppContext;
import app.util2.TaskExecutors;

import component.BaseComponent;

import java.util.HashMap;

import stickerui.RefreshablePage;
import stickerui.StickerDrawableCache;

import listeners.KeyboardListener;

import util.FeatureGate;
import utils.PackageUtils;
import util.PrefStore;

import app.common.CoroutineLauncher;

public final class StickerFunPage extends BaseComponent implements FunContainerView.PageCallback, StickerManager.StickerGroupListener {
    /**
     * Null until addLayoutToContainer runs, which is why every lifecycle method checks it first.
     */
    public Sticker2ContainerLayout stickerLayout;
    public Intent intent;

    @Override
    public final void addLayoutToContainer(final Object o) {
        this.stickerLayout = new Sticker2ContainerLayout(KeyboardBoards.getContext(), intent);
        ((FunContentView)container.contentView).addView(this.stickerLayout);
    }

    @Override
    public final void release() {
        final HashMap<String, HashMap<String, Drawable>> cache = StickerDrawableCache.cache;
        // The shared drawable cache is cleared even if no layout was ever built.
        if (cache != null) {
            cache.clear();
        }
        if (stickerLayout != null) {
            stickerLayout.clearPages();
            final Sticker2ContainerLayout stickerLayout2 = this.stickerLayout;
            if (stickerLayout2.loadTask != null) {
                // cancel(true) may interrupt a load that is already running.
                stickerLayout2.loadTask.cancel(true);
            }
            if (stickerLayout2.receiver != null) {
                LocalBroadcastManager.getInstance(AppContext.getInstance().getContext()).unregisterReceiver(stickerLayout2.receiver);
            }
            try {
                // Any Throwable from clearing Glide's memory cache is swallowed, so release never
                // fails at this last step.
                Glide.get(stickerLayout2.getContext().getApplicationContext()).clearMemory();
            } catch (Throwable t) {}
        }
    }

    @Override
    public final void onHide() {
        if (stickerLayout != null) {
            final Sticker2ContainerLayout stickerLayout2 = this.stickerLayout;
            // The layout is marked hidden before its animator, pending refresh and bubble are
            // stopped.
            stickerLayout2.hidden = true;
            if (stickerLayout2.animator != null) {
                if (stickerLayout2.animator.isRunning()) {
                    stickerLayout2.animator.cancel();
                }
                stickerLayout2.animator.removeAllUpdateListeners();
            }
            // Removes a refresh that onShow posted but that has not run yet.
            stickerLayout2.refreshIcon.removeCallbacks(stickerLayout2.refreshRunnable);
            if (stickerLayout2.bubble != null && stickerLayout2.bubble.isShowing()) {
                stickerLayout2.bubble.removeCallbacks(stickerLayout2.bubbleRunnable);
                stickerLayout2.bubble.dismiss();
            }
            stickerLayout2.hintView.setVisibility(View.INVISIBLE);
        }
        // Clearing the intent means a later show without a new intent leaves the keyboard listener
        // active.
        this.intent = null;
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onShow() {
        if (intent != null) {
            final KeyboardListener keyboardListener = KeyboardBoards.getKeyboardListener();
            if (keyboardListener != null) {
                keyboardListener.active = false;
            }
        }
        if (stickerLayout != null) {
            final Sticker2ContainerLayout stickerLayout2 = this.stickerLayout;
            if (!CoroutineLauncher.animationDisabled) {
                // Only when animations are enabled is the rotation reset and the refresh runnable
                // posted 200 ms later.
                if (stickerLayout2.refreshIcon.getRotation() != 0.0f) {
                    stickerLayout2.refreshIcon.setRotation(0.0f);
                }
                stickerLayout2.refreshIcon.postDelayed(stickerLayout2.refreshRunnable, 200L);
            }
            // needsReload takes priority: pages are cleared and reloaded, then the flag is reset.
            // Otherwise, from the second show on, only the first page is refreshed, and only if it
            // is a RefreshablePage.
            if (stickerLayout2.needsReload) {
                stickerLayout2.clearPages();
                stickerLayout2.loadPages();
                stickerLayout2.needsReload = false;
            } else if (stickerLayout2.shownBefore) {
                if (stickerLayout2.pageAdapter != null) {
                    final View page = stickerLayout2.pageAdapter.getPage(0);
                    if (page instanceof RefreshablePage) {
                        ((RefreshablePage)page).refresh();
                    }
                }
            }
            // Set after the check above, so the first show neither refreshes nor reloads unless
            // needsReload was already set.
            stickerLayout2.shownBefore = true;
        }
        // Download sticker groups of installed packages that have not been handled yet
        final String[] packages = FeatureGate.getPackageNames(AppContext.getInstance().getContext());
        if (packages != null && packages.length > 0) {
            for (int length = packages.length, i = 0; i < length; ++i) {
                final String s = packages[i];
                // A stored value of 1 skips the package. Any other value, including the default 0
                // for an unseen package, starts a task on the shared executor if the package is
                // installed, and this page receives the group callback.
                if (PrefStore.getInt(s, 0) != 1 && PackageUtils.isInstalled(AppContext.getInstance().getContext(), s)) {
                    new StickerManager.StickerDownloadTask(AppContext.getInstance().getContext(), s, this).executeOnExecutor(TaskExecutors.executor, new Void[0]);
                }
            }
        }
    }

    @Override
    public final void onStickerGroupSelected(final Sticker2.StickerGroup stickerGroup) {
    }
}
