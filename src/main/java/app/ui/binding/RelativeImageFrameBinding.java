/*
 * Holds a relative layout root together with an image view and a frame layout from the same
 * layout. The constructor stores all three as passed, and getRoot returns the relative layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeImageFrameBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  public RelativeImageFrameBinding(@NonNull RelativeLayout root,
      @NonNull ImageView imageView, @NonNull FrameLayout frameLayout) {
    this.root = root;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
