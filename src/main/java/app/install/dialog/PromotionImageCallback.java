package app.install.dialog;

import imageerror.GlideException;

import android.graphics.drawable.Drawable;
import android.view.View;

import tasks.LayoutRunnable;

import imageload.ImageLoadCallback;

import app.ui.binding.PromotionDialogBinding;

/**
 * Once the promotion image is ready, sets the sheet's peek height, but only if the theme list is
 * already shown and no peek height has been set yet.
 */
public final class PromotionImageCallback implements ImageLoadCallback<Drawable> {

    public final PromotionBottomSheetFragment promotionFragment;

    public PromotionImageCallback(PromotionBottomSheetFragment promotionFragment) {
        this.promotionFragment = promotionFragment;
    }

    @Override
    public final void onResourceReady(Drawable drawable) {
        if (this.promotionFragment.isAdded()) {
            PromotionBottomSheetFragment fragment = this.promotionFragment;
            // A non-null adapter means the theme list has arrived; the list callback itself covers
            // the other order of arrival.
            if (!fragment.expanded && ((PromotionDialogBinding) fragment.binding).appsRV.getAdapter() != null) {
                View view = ((PromotionDialogBinding) this.promotionFragment.binding).appsRV;
                PromotionBottomSheetFragment fragment2 = this.promotionFragment;
                // Posted so the peek height is measured after the new image has been laid out.
                view.post(new LayoutRunnable(fragment2, 5));
            }
        }
    }

    @Override
    public final void onLoadCleared(GlideException cause) {
    }
}
