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
  public final CardView card;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatTextView headlineText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final MediaView mediaView;

  public NativeAdContentBinding(@NonNull CardView card,
      @NonNull AppCompatButton button, @NonNull AppCompatTextView headlineText,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView bodyText,
      @NonNull NativeAdView nativeAdView, @NonNull MediaView mediaView) {
    this.card = card;
    this.button = button;
    this.headlineText = headlineText;
    this.iconImage = iconImage;
    this.bodyText = bodyText;
    this.nativeAdView = nativeAdView;
    this.mediaView = mediaView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return card;
  }
}
