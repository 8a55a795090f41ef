package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for two frames; frameA serves as the root.
 */
public final class FrameLayoutPairBinding implements ViewBinding {
  @NonNull
  public final FrameLayout frameA;

  @NonNull
  public final FrameLayout frameB;

  public FrameLayoutPairBinding(@NonNull FrameLayout frameA, @NonNull FrameLayout frameB) {
    this.frameA = frameA;
    this.frameB = frameB;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return frameA;
  }
}
