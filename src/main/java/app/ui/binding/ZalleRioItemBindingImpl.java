/*
 * Concrete binding that maps the inflated views into an 18-slot array and drives them from the
 * four bindable values. Setters store a value, set its dirty bit under the object lock, notify
 * listeners and request a rebind. executeBindings takes and clears the bits and updates only the
 * views tied to the set bits. The bit order differs from EmoticonDetailBindingImpl (title is 0x1
 * here). 0x10 again means a full refresh and is part of every check, and invalidateAll uses it at
 * the end of construction.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ikeyboard.theme.red.heartbeat.live.R;

public final class ZalleRioItemBindingImpl extends ZalleRioItemBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_action_divider, 9);
    sViewsWithIds.put(R.id.tv_cool_font_applied, 10);
    sViewsWithIds.put(R.id.sv_content_container, 11);
    sViewsWithIds.put(R.id.fl_download_mode, 12);
    sViewsWithIds.put(R.id.iv_download_complete, 13);
    sViewsWithIds.put(R.id.view_cool_font_content, 14);
    sViewsWithIds.put(R.id.tv_cool_font_title, 15);
    sViewsWithIds.put(R.id.tv_cool_font_content, 16);
    sViewsWithIds.put(R.id.ad_container, 17);
  }

  @NonNull
  public final androidx.constraintlayout.widget.Group groupContent;

  @NonNull
  public final ProgressBar progressBar2;

  /**
   * Starts with all bits set, but the constructor's invalidateAll leaves only 0x10. The field is
   * touched only inside synchronized(this).
   */
  public long mDirtyFlags = -1L;

  public ZalleRioItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 slots, one more than the largest slot, 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  private ZalleRioItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.FrameLayout) bindings[17]
        , (android.widget.FrameLayout) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (android.widget.ProgressBar) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.widget.TextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.TextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[14]
        );
    // The tags used to locate the bound views are cleared once those views are mapped.
    this.iconLeft.setTag(null);
    this.iconRight.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.groupContent = (androidx.constraintlayout.widget.Group) bindings[7];
    this.groupContent.setTag(null);
    this.progressBar2 = (android.widget.ProgressBar) bindings[8];
    this.progressBar2.setTag(null);
    this.progressBar.setTag(null);
    this.applyText.setTag(null);
    this.fontApplyText.setTag(null);
    this.hintText.setTag(null);
    // only the type of the scroll container is checked; it is not kept
    NestedScrollView view = (NestedScrollView) bindings[11];
    // Registers this binding on the root for later lookup, and invalidateAll then queues the first
    // full pass.
    setRootTag(root);
    invalidateAll();

  }

  @Override
  public final boolean hasPendingBindings() {
    // Reports pending work while any bit remains set, including the full-refresh bit set during
    // construction.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Uses the same variable IDs as the detail binding: 2 title, 3 progress, 5 selected, 8 click
    // listener. Unknown IDs return false. Progress and selected are unboxed, so they must not be
    // null.
    if (2 == variableId) {
      setTitle((String) variable);
    }
    else if (3 == variableId) {
      setProgress((Integer) variable);
    }
    else if (8 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else if (5 == variableId) {
      setSelected((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setTitle(@Nullable String Title) {
    this.title = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifying before requestRebind is fine because the pass is only scheduled. Several setters
    // called together usually share one pass.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public final void setProgress(int Progress) {
    this.progress = Progress;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public final void setSelected(boolean Select) {
    this.selected = Select;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public final void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are copied and cleared under the lock. A setter that runs meanwhile then marks
      // the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = this.title;
    int progress = this.progress;
    android.view.View.OnClickListener clickListener = this.clickListener;
    boolean selected = this.selected;
    int selectedViewGONEViewVISIBLE = 0;

    // Example: setTitle("A") followed by setSelected(true) leaves 0x9. 0x9 & 0x18 is non-zero, so
    // VISIBLE goes to groupContent and progressBar2. 0x9 & 0x11 is non-zero, so hintText gets "A".
    // 0x9 & 0x14 and 0x9 & 0x12 are zero, so the listeners and progress stay as they are.
    if ((dirtyFlags & 0x18L) != 0) {
      dirtyFlags |= selected ? 0x40L : 0x20L;
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // read selected ? View.VISIBLE : View.GONE
      selectedViewGONEViewVISIBLE = ((selected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // One listener serves four views, so it has to tell them apart by the View it receives.
    if ((dirtyFlags & 0x14L) != 0) {
      this.iconLeft.setOnClickListener(clickListener);
      this.iconRight.setOnClickListener(clickListener);
      this.applyText.setOnClickListener(clickListener);
      this.fontApplyText.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      this.groupContent.setVisibility(selectedViewGONEViewVISIBLE);
      this.progressBar2.setVisibility(selectedViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      this.progressBar.setProgress(progress);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      // The title is shown in hintText. The adapter skips the update when the text is unchanged.
      TextViewBindingAdapter.setText(this.hintText, title);
    }
  }
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): progress
      flag 2 (0x4L): clickListener
      flag 3 (0x8L): selected
      flag 4 (0x10L): null
    flag mapping end*/
}
