/*
 * Abstract data-binding holder for a layout with an edit text, a label, a seek bar and a divider
 * inside a frame, plus one bindable click listener. A concrete subclass passes the five views to
 * the constructor and implements setClickListener. Callers change the listener through that setter
 * rather than by writing the field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SeekBarEditBinding extends ViewDataBinding {
  /**
   * No observable local fields, which matches the 0 passed to the superclass constructor.
   */
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final View divider;

  @Bindable
  public View.OnClickListener clickListener;

  public SeekBarEditBinding(Object _bindingComponent, View _root,
      FrameLayout root, AppCompatEditText editText, AppCompatTextView label, SeekBar seekBar,
      View divider) {
    super(_bindingComponent, _root, 0);
    this.root = root;
    this.editText = editText;
    this.label = label;
    this.seekBar = seekBar;
    this.divider = divider;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
