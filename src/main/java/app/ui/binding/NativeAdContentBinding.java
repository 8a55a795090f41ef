/*
 * Holds the same seven view references as NativeAdCardBinding, with identical types and field
 * names: a card root, a button, title and description text, an icon, a NativeAdView and a
 * MediaView. Only the constructor assigns them, and getRoot returns the card.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdContentBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatButton adButton;

  @NonNull
  public final AppCompatTextView adDesc;

  @NonNull
  public final AppCompatImageView adIcon;

  @NonNull
  public final AppCompatTextView adTitle;

  /**
   * The Google Mobile Ads view type that holds a native ad's asset views.
   */
  @NonNull
  public final NativeAdView container;

  @NonNull
  public final MediaView mediaView;

  public NativeAdContentBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton adButton, @NonNull AppCompatTextView adDesc,
      @NonNull AppCompatImageView adIcon, @NonNull AppCompatTextView adTitle,
      @NonNull NativeAdView container, @NonNull MediaView mediaView) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adDesc = adDesc;
    this.adIcon = adIcon;
    this.adTitle = adTitle;
    this.container = container;
    this.mediaView = mediaView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
