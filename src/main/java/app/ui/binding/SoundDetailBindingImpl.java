/*
 * Data binding implementation for a layout with four bound variables: progress, a click listener,
 * a visibility flag and status text. The constructor maps 18 slots, passes thirteen views to the
 * superclass, and keeps the group and progress bar in slots 7 and 8 as its own fields. Each setter
 * stores its value, sets one dirty bit under lock, notifies observers and requests a rebind.
 * executeBindings snapshots and clears the bits, then updates only the views tied to changed
 * values. invalidateAll sets 0x20, which every mask includes, so the first pass applies
 * everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.widget.RoundedRatioImageView;

public final class SoundDetailBindingImpl extends BaseSoundDetailBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 are absent here and are filled by mapBindings from tagged views, while slot
        // 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_action_divider, 10);
        sViewsWithIds.put(R.id.tv_sound_applied, 11);
        sViewsWithIds.put(R.id.sv_content_container, 12);
        sViewsWithIds.put(R.id.fl_download_mode, 13);
        sViewsWithIds.put(R.id.iv_download_complete, 14);
        sViewsWithIds.put(R.id.iv_sound_preview_bg, 15);
        sViewsWithIds.put(R.id.iv_sound_icon, 16);
        sViewsWithIds.put(R.id.ad_container, 17);
    }
    /**
     * Slot 7. Setting a Group's visibility applies it to every view the group references in the
     * ConstraintLayout.
     */
    @NonNull
    public final Group mboundView7;
    /**
     * Slot 8. This progress bar is shown and hidden with the group but never receives the progress
     * value.
     */
    @NonNull
    public final ProgressBar mboundView8;

    /**
     * All bits are set at creation, and the constructor narrows them to 0x20 through
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public SoundDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, slots 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private SoundDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[17], (FrameLayout) bindings[13],
                (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[16],
                (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[2], (ProgressBar) bindings[5],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3], (View) bindings[10]);
        // The preview background and the scroll container are only type-checked, not kept
        RoundedRatioImageView previewBackground = (RoundedRatioImageView) bindings[15];
        NestedScrollView contentScroll = (NestedScrollView) bindings[12];
        // These views and the root carry layout tags used during mapping, and the tags are cleared
        // once the references are taken.
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.mboundView2.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView7 = (Group) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.pbDownload.setTag(null);
        this.statusTextView.setTag(null);
        this.actionText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids map as 3 to progress, 8 to the listener, 5 to visibility, 2 to status text, and 9 as
        // noted below. Other ids return false. Ids 3, 5 and 9 unbox their value, so a null value
        // for them throws NullPointerException.
        if (3 == variableId) {
            setProgress((Integer) variable);
        }
        else if (8 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (9 == variableId) {
            // accepted but not bound to any view
            ((Boolean) variable).booleanValue();
        }
        else if (2 == variableId) {
            setStatusText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setProgress(int Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            // Bit 0x1. Through mask 0x21 it affects only pbDownload.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public final void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public final void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public final void setStatusText(@Nullable String StatusText) {
        this.mStatusText = StatusText;
        synchronized(this) {
            // Bit 0x10 feeds only the status text update, through mask 0x30.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a setter that runs during the pass leaves
        // its bit set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int progress = mProgress;
        View.OnClickListener clickListener = mClickListener;
        boolean visible = mVisible;
        String statusText = mStatusText;
        int visibleInt = 0;

        // Mask 0x24 means visibility changed or everything was invalidated. True maps to VISIBLE
        // and false to GONE.
        if ((dirtyFlags & 0x24L) != 0) {

                if((dirtyFlags & 0x24L) != 0) {
                    if(visible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read visible ? View.VISIBLE : View.GONE
                    visibleInt = ((visible) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0x22: the same listener, possibly null, is reapplied to all five views together.
        if ((dirtyFlags & 0x22L) != 0) {
            this.iconLeft.setOnClickListener(clickListener);
            this.iconRight.setOnClickListener(clickListener);
            this.mboundView2.setOnClickListener(clickListener);
            this.actionText.setOnClickListener(clickListener);
            this.titleText.setOnClickListener(clickListener);
        }
        // The group and the extra progress bar get the same value. For example, setVisible(false)
        // leaves flags of 0x4. Since 0x4 & 0x24 is nonzero, both become GONE, and since 0x4 & 0x21
        // is zero, the progress is not rewritten.
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView7.setVisibility(visibleInt);
            this.mboundView8.setVisibility(visibleInt);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // ProgressBar clamps the value into its own range, so out-of-range numbers are pinned
            // to the nearest bound.
            this.pbDownload.setProgress(progress);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The adapter leaves the view untouched when the new text matches the current text.
            TextViewBindingAdapter.setText(this.statusTextView, statusText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): visible
        flag 4 (0x10L): statusText
        flag 5 (0x20L): null
        flag 6 (0x40L): visible ? View.VISIBLE : View.GONE
        flag 7 (0x80L): visible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
