/*
 * Stores the sixteen views handed in by its caller, without inflating or looking anything up, and
 * getRoot returns the ScrollView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of more_keyboards_preview_fragment: the WhatsApp, Telegram and all-apps cards. */
public final class FragmentMoreKeyboardsPreviewBinding implements ViewBinding {
    public final ScrollView root;
    public final FrameLayout adContainer;
    public final TextView applyAllTV;
    public final TextView applyTGTV;
    public final TextView applyWATV;
    public final ImageView previewAllIV;
    public final ImageView previewTGIV;
    public final ImageView previewWAIV;
    /**
     * The Telegram card has its own loading bar, mask view, unlock icon and unlock row, and the
     * WhatsApp card has the same four below. The all-apps card has only its preview and apply
     * text.
     */
    public final ProgressBar tgLoadingIV;
    public final View tgMaskView;
    public final ImageView tgUnlockIV;
    public final LinearLayout unlockTGLayout;
    public final LinearLayout unlockWALayout;
    public final ProgressBar waLoadingIV;
    public final View waMaskView;
    public final ImageView waUnlockIV;

    /**
     * Many parameters share a type (three TextViews, three ImageViews for previews, two
     * ProgressBars, two mask Views), so arguments must follow this exact order. A swapped pair
     * still compiles and only shows up on screen.
     */
    public FragmentMoreKeyboardsPreviewBinding(ScrollView root, FrameLayout adContainer, TextView applyAllTV,
            TextView applyTGTV, TextView applyWATV, ImageView previewAllIV, ImageView previewTGIV,
            ImageView previewWAIV, ProgressBar tgLoadingIV, View tgMaskView, ImageView tgUnlockIV,
            LinearLayout unlockTGLayout, LinearLayout unlockWALayout, ProgressBar waLoadingIV, View waMaskView,
            ImageView waUnlockIV) {
        this.root = root;
        this.adContainer = adContainer;
        this.applyAllTV = applyAllTV;
        this.applyTGTV = applyTGTV;
        this.applyWATV = applyWATV;
        this.previewAllIV = previewAllIV;
        this.previewTGIV = previewTGIV;
        this.previewWAIV = previewWAIV;
        this.tgLoadingIV = tgLoadingIV;
        this.tgMaskView = tgMaskView;
        this.tgUnlockIV = tgUnlockIV;
        this.unlockTGLayout = unlockTGLayout;
        this.unlockWALayout = unlockWALayout;
        this.waLoadingIV = waLoadingIV;
        this.waMaskView = waMaskView;
        this.waUnlockIV = waUnlockIV;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
