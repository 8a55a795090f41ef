/*
 * View-binding holder for a scrollable layout that contains a keyboard preview, a text view with a
 * ripple and two frames. It keeps only the references it is given. getRoot returns the scroll
 * view, which is what a caller attaches to a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;

public final class KeyboardPreviewBinding implements ViewBinding {
  /**
   * Root view of this layout
   */
  @NonNull
  public final ScrollView scrollRoot;

  /**
   * keyboard preview
   */
  @NonNull
  public final KeyboardPreviewView previewView;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final RippleTextView rippleText;

  @NonNull
  public final FrameLayout frameBottom;

  /**
   * No lookups or checks happen here; callers pass in views that are already inflated.
   */
  public KeyboardPreviewBinding(@NonNull ScrollView scrollRoot,
      @NonNull KeyboardPreviewView previewView, @NonNull FrameLayout frameTop,
      @NonNull RippleTextView rippleText, @NonNull FrameLayout frameBottom) {
    this.scrollRoot = scrollRoot;
    this.previewView = previewView;
    this.frameTop = frameTop;
    this.rippleText = rippleText;
    this.frameBottom = frameBottom;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return scrollRoot;
  }
}
