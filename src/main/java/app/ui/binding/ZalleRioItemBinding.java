/*
 * Abstract data-binding holder for a layout with an ad frame, a download frame, icons, a progress
 * bar, several text views and two plain views. All fourteen views are passed in by a concrete
 * subclass and kept as non-null final fields. Four bindable values (title, progress, click
 * listener, selected) are set through abstract setters. ZalleRioItemBindingImpl in this package
 * shows which views each value drives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ZalleRioItemBinding extends ViewDataBinding {
  /**
   * No observable local fields, which matches the 0 passed to the superclass, so onFieldChange has
   * nothing to watch.
   */
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout downloadMode;

  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final AppCompatImageView iconRight;

  @NonNull
  public final AppCompatImageView completeIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView applyText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final AppCompatTextView fontApplyText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View contentBackground;

  /**
   * The Impl's setters write these fields and also set a dirty bit. Writing a field directly sets
   * no bit, so the views only pick up the change on a later pass whose bits cover that value, such
   * as a full refresh.
   */
  @Bindable
  public String title;

  @Bindable
  public int progress;

  @Bindable
  public View.OnClickListener clickListener;

  @Bindable
  public boolean selected;

  public ZalleRioItemBinding(Object _bindingComponent, View _root,
      FrameLayout adContainer, FrameLayout downloadMode, AppCompatImageView iconLeft,
      AppCompatImageView iconRight, AppCompatImageView completeIcon, ProgressBar progressBar,
      AppCompatTextView titleText, AppCompatTextView applyText, TextView contentText,
      AppCompatTextView fontApplyText, TextView nameText, AppCompatTextView hintText,
      View dividerView, View contentBackground) {
    super(_bindingComponent, _root, 0);
    this.adContainer = adContainer;
    this.downloadMode = downloadMode;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.completeIcon = completeIcon;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.applyText = applyText;
    this.contentText = contentText;
    this.fontApplyText = fontApplyText;
    this.nameText = nameText;
    this.hintText = hintText;
    this.dividerView = dividerView;
    this.contentBackground = contentBackground;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setProgress(int progress);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setSelected(boolean selected);
}
