package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.RatioFrameLayout;

/**
 * A theme card in the exit and install lists: its frame and preview image.
 */
public final class ExitAppAppsItemBinding implements ViewBinding {
  @NonNull
  public final RatioFrameLayout rootView;

  @NonNull
  public final ImageView previewIV;

  public ExitAppAppsItemBinding(@NonNull RatioFrameLayout rootView, @NonNull ImageView previewIV) {
    this.rootView = rootView;
    this.previewIV = previewIV;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the RatioFrameLayout typed as View; use rootView to reach its own methods.
    return rootView;
  }
}
