/*
 * Concrete binding that maps the inflated views into a 20-slot array and drives them from the four
 * bindable values. Each setter stores its value, sets one dirty bit under the object lock,
 * notifies listeners and requests a rebind. executeBindings then takes and clears the bits and
 * updates only the views tied to the set bits. Bit 0x10 means a full refresh and is part of every
 * check, so the invalidateAll call at the end of construction makes the first pass apply every
 * value.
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

public final class EmoticonDetailBindingImpl extends EmoticonDetailBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_action_divider, 9);
    sViewsWithIds.put(R.id.tv_emoticon_added, 10);
    sViewsWithIds.put(R.id.sv_content_container, 11);
    sViewsWithIds.put(R.id.iv_download_complete, 12);
    sViewsWithIds.put(R.id.view_emoticon_content_bg, 13);
    sViewsWithIds.put(R.id.view_emoticon_content_placeholder, 14);
    sViewsWithIds.put(R.id.rv_emoticon_content, 15);
    sViewsWithIds.put(R.id.iv_emoticon_icon, 16);
    sViewsWithIds.put(R.id.tv_emoticon_name, 17);
    sViewsWithIds.put(R.id.view_emoticon_name_placeholder, 18);
    sViewsWithIds.put(R.id.ad_container, 19);
  }

  @NonNull
  public final androidx.constraintlayout.widget.Group groupContent;

  @NonNull
  public final ProgressBar progressBar3;

  /**
   * Dirty bits follow the flag mapping at the end of the class. The field starts with all bits
   * set, but the constructor's invalidateAll replaces that with 0x10. It is read and written only
   * inside synchronized(this).
   */
  public long mDirtyFlags = -1L;

  public EmoticonDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 is the array size, one more than the largest slot, 19.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
  }

  private EmoticonDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.FrameLayout) bindings[19]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.ProgressBar) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[18]
        );
    // The tags used to locate the bound views are cleared once those views are mapped.
    this.iconTwo.setTag(null);
    this.iconFour.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.groupContent = (androidx.constraintlayout.widget.Group) bindings[7];
    this.groupContent.setTag(null);
    this.progressBar3 = (android.widget.ProgressBar) bindings[8];
    this.progressBar3.setTag(null);
    this.progressBar.setTag(null);
    this.nameText.setTag(null);
    this.detailText.setTag(null);
    this.countText.setTag(null);
    // only the type of the scroll container is checked; it is not kept
    NestedScrollView view = (NestedScrollView) bindings[11];
    // Registers this binding on the root so it can be looked up from that view later.
    // invalidateAll then queues the first full pass.
    setRootTag(root);
    invalidateAll();

  }

  @Override
  public final boolean hasPendingBindings() {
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
    // Variable IDs are 2 for title, 3 for progress, 5 for selected and 8 for the click listener.
    // Any other ID returns false and changes nothing. Progress and selected are unboxed, so they
    // need a non-null Integer or Boolean.
    if (3 == variableId) {
      setProgress((Integer) variable);
    }
    else if (8 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else if (5 == variableId) {
      setSelected((Boolean) variable);
    }
    else if (2 == variableId) {
      setTitle((String) variable);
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
      mDirtyFlags |= 0x8L;
    }
    // The listeners are notified first. requestRebind only schedules the pass, so several setter
    // calls in a row usually share one executeBindings run.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public final void setProgress(int Progress) {
    this.progress = Progress;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public final void setSelected(boolean Select) {
    this.selected = Select;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public final void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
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
    // The bits are copied and cleared under the lock. A setter running during this pass therefore
    // sets its bit for the next pass instead of having it wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int progress = this.progress;
    android.view.View.OnClickListener clickListener = this.clickListener;
    boolean selected = this.selected;
    java.lang.String title = this.title;
    int selectedViewGONEViewVISIBLE = 0;

    // Example: after setSelected(false) only 0x4 is set. 0x4 & 0x14 is non-zero, so GONE goes to
    // groupContent and progressBar3. 0x4 & 0x12, 0x4 & 0x11 and 0x4 & 0x18 are all zero, so the
    // listeners, progress and name text stay as they are.
    if ((dirtyFlags & 0x14L) != 0) {
      dirtyFlags |= selected ? 0x40L : 0x20L;
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // read selected ? View.VISIBLE : View.GONE
      selectedViewGONEViewVISIBLE = ((selected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // One listener is shared by four views, so it has to tell them apart by the View it receives.
    if ((dirtyFlags & 0x12L) != 0) {
      this.iconTwo.setOnClickListener(clickListener);
      this.iconFour.setOnClickListener(clickListener);
      this.detailText.setOnClickListener(clickListener);
      this.countText.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      this.groupContent.setVisibility(selectedViewGONEViewVISIBLE);
      this.progressBar3.setVisibility(selectedViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      this.progressBar.setProgress(progress);
    }
    // The title is shown in nameText. The adapter skips the update when the text is unchanged.
    if ((dirtyFlags & 0x18L) != 0) {
      TextViewBindingAdapter.setText(this.nameText, title);
    }
  }
  /* flag mapping
      flag 0 (0x1L): progress
      flag 1 (0x2L): clickListener
      flag 2 (0x4L): selected
      flag 3 (0x8L): title
      flag 4 (0x10L): null
    flag mapping end*/
}
