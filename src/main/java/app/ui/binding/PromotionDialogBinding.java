/*
 * Holds the install bottom sheet's views under a CoordinatorLayout root. The constructor stores
 * the eleven views handed to it in parameter order, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The install bottom sheet: the promoted theme's card, its install button, an ad slot and the list
 * of similar themes below.
 */
public final class PromotionDialogBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final RecyclerView appsRV;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final LinearLayout contentLayout;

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
   * TextViews, so a swap between them compiles and the wrong view gets the content.
   */
  public PromotionDialogBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull RecyclerView appsRV, @NonNull LinearLayout bottomLayout, @NonNull ImageView closeIV,
      @NonNull LinearLayout contentLayout, @NonNull ImageView ctaIV, @NonNull TextView descTV,
      @NonNull ImageView iconIV, @NonNull TextView nameTV, @NonNull ImageView promotionIV) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.appsRV = appsRV;
    this.bottomLayout = bottomLayout;
    this.closeIV = closeIV;
    this.contentLayout = contentLayout;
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
