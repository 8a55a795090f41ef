/*
 * Abstract data-binding holder for one layout. The concrete subclass passes eight views into the
 * constructor, and they are kept as non-null final fields. Two bindable values, a click listener
 * and a selected flag, are set through abstract setters that the subclass implements. Callers get
 * an instance from inflate and then push values through those setters.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bralerix.widget.RoundFrameLayout;

public abstract class ActionButtonBinding extends ViewDataBinding {
  /**
   * Zero observable local fields, which matches the 0 passed to the superclass constructor, so
   * this binding watches no observable objects of its own.
   */
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * innerLayout is typed as ThemePreviewViews; this type must match whatever class the Impl casts this
   * slot to.
   */
  @NonNull
  public final ThemePreviewViews innerLayout;

  @NonNull
  public final RoundFrameLayout contentFrame;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @Bindable
  public View.OnClickListener clickListener;

  @Bindable
  public boolean selected;

  public ActionButtonBinding(Object _bindingComponent, View _root,
      FrameLayout rootFrame, FloatingActionButton actionButton, AppCompatImageView iconView,
      ThemePreviewViews innerLayout, RoundFrameLayout contentFrame, AppCompatTextView label,
      View topDivider, View bottomDivider) {
    super(_bindingComponent, _root, 0);
    this.rootFrame = rootFrame;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.innerLayout = innerLayout;
    this.contentFrame = contentFrame;
    this.label = label;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setSelected(boolean selected);

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself. DataBindingUtil chooses the concrete binding class for the layout, and that class has
   * to be a subclass of this one for the implicit cast to succeed.
   */
  public static ActionButtonBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_diy_theme_save, null, false);
  }
}
