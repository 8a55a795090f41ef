/*
 * Listens for the promotion image loaded by PromotionBottomSheetFragment.bindContent. When the
 * image is ready and the fragment is still attached, it posts a LayoutRunnable onto appsRV, but
 * only if the theme list adapter is set and the peek height has not been set yet. Both callbacks
 * return false, so Glide still applies the drawable or the placeholder itself.
 */
package app.install.dialog;

import com.bumptech.glide.load.engine.GlideException;

import android.graphics.drawable.Drawable;
import android.view.View;

import tasks.LayoutRunnable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.ui.binding.PromotionDialogBinding;

public final class PromotionImageCallback implements RequestListener<Drawable> {

    public final PromotionBottomSheetFragment promotionFragment;

    public PromotionImageCallback(PromotionBottomSheetFragment promotionFragment) {
        this.promotionFragment = promotionFragment;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (this.promotionFragment.isAdded()) {
            PromotionBottomSheetFragment fragment = this.promotionFragment;
            // An adapter on appsRV means ThemeListCallback has already delivered the list. With
            // expanded still false, expandBottomSheet has not run.
            if (!fragment.expanded && ((PromotionDialogBinding) fragment.binding).appsRV.getAdapter() != null) {
                View view = ((PromotionDialogBinding) this.promotionFragment.binding).appsRV;
                PromotionBottomSheetFragment fragment2 = this.promotionFragment;
                // Posting queues the runnable on appsRV's message queue, so it runs after the
                // current frame rather than inside Glide's callback.
                view.post(new LayoutRunnable(fragment2, 5));
            }
        }
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException cause, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
