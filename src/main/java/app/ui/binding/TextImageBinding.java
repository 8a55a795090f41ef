/*
 * Keeps the views of a small layout, a frame root with one text view and one image view, exactly
 * as passed to the constructor. getRoot returns the frame so callers can attach it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextImageBinding implements ViewBinding {
  /**
   * Root view of this layout
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView icon;

  public TextImageBinding(@NonNull FrameLayout root,
      @NonNull TextView label, @NonNull ImageView icon) {
    this.root = root;
    this.label = label;
    this.icon = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
