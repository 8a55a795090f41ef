/*
 * Holds the views of an item layout: a relative-layout root, a ripple text view, a frame and an
 * image. The references are stored as given, without checks. getRoot hands back the relative
 * layout so the item can be added to its parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.RippleTextView;

public final class RippleItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RippleTextView rippleText;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView icon;

  public RippleItemBinding(@NonNull RelativeLayout root,
      @NonNull RippleTextView rippleText, @NonNull FrameLayout frame, @NonNull ImageView icon) {
    this.root = root;
    this.rippleText = rippleText;
    this.frame = frame;
    this.icon = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
