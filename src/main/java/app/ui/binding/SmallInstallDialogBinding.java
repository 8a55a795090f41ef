/*
 * Stores the small install pop-up's eight views under a RelativeLayout root as passed in, with no
 * inflation or lookup, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The small install pop-up: the promoted theme's card, its install button and an ad slot.
 */
public final class SmallInstallDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final ImageView ctaIV;

  @NonNull
  public final TextView descTV;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final ImageView promotionIV;

  /**
   * closeIV, ctaIV, iconIV and promotionIV are all ImageViews, and descTV and nameTV are both
   * TextViews, so arguments must follow this order. A swap compiles and only shows on screen.
   */
  public SmallInstallDialogBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull ImageView closeIV, @NonNull ImageView ctaIV, @NonNull TextView descTV,
      @NonNull ImageView iconIV, @NonNull TextView nameTV, @NonNull ImageView promotionIV) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.closeIV = closeIV;
    this.ctaIV = ctaIV;
    this.descTV = descTV;
    this.iconIV = iconIV;
    this.nameTV = nameTV;
    this.promotionIV = promotionIV;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
