/*
 * Keeps two RatioImageView references passed in by the caller and returns the first one, imageA,
 * as the layout root. The constructor performs no lookup.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioImageView;

public final class RatioImagePairBinding implements ViewBinding {
  @NonNull
  public final RatioImageView imageA;

  @NonNull
  public final RatioImageView imageB;

  public RatioImagePairBinding(@NonNull RatioImageView imageA, @NonNull RatioImageView imageB) {
    this.imageA = imageA;
    this.imageB = imageB;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return imageA;
  }
}
