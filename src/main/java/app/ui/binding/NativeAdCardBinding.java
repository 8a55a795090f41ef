/*
 * Holds the views of a native ad layout: a card root, a button, title and description text, an
 * icon, and a NativeAdView and a MediaView from the Google Mobile Ads library. The constructor
 * stores each argument without lookup, and the class sets no content on any of them.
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

public final class NativeAdCardBinding implements ViewBinding {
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

  @NonNull
  public final NativeAdView container;

  /**
   * MediaView is the ad library's view for the ad's main image or video.
   */
  @NonNull
  public final MediaView mediaView;

  public NativeAdCardBinding(@NonNull CardView rootView,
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
    // The rootView, not container, is the root that gets attached to a parent.
    return rootView;
  }
}
