/*
 * Data binding implementation for a layout whose only bound variable is a click listener, which is
 * attached to the label view. The constructor locates the views once through mapBindings and hands
 * five of them to the superclass. Setters record a bit in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits under the object's lock, then applies only the
 * changed values. Because the constructor ends with invalidateAll, the first pass always attaches
 * the listener, even a null one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ikeyboard.theme.red.heartbeat.live.R;

public final class KeyboardSoundTryBindingImpl extends SeekBarEditBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to its slot in the bindings array. Slots 0 and 1 are absent here:
        // mapBindings fills slot 0 with the root and slot 1 with a tagged view.
        sViewsWithIds = new SparseIntArray();
         sViewsWithIds.put(R.id.view_keyboard_sound_try_divider, 2);
         sViewsWithIds.put(R.id.iv_keyboard_sound_try_min, 3);
         sViewsWithIds.put(R.id.iv_keyboard_sound_try_max, 4);
         sViewsWithIds.put(R.id.sb_keyboard_sound_volume, 5);
         sViewsWithIds.put(R.id.et_keyboard_try_sound, 6);
         sViewsWithIds.put(R.id.ad_container, 7);
     }

    /**
     * Starts with every bit set, but invalidateAll in the constructor narrows it to 0x2 before any
     * pass runs.
     */
    public long mDirtyFlags = -1L;

    public KeyboardSoundTryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, covering slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private KeyboardSoundTryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[7], (AppCompatEditText) bindings[6],
                (AppCompatTextView) bindings[1], (SeekBar) bindings[5], (View) bindings[2]);
        // The volume icons are only type-checked, not kept
        AppCompatImageView maxImage = (AppCompatImageView) bindings[4];
        AppCompatImageView minImage = (AppCompatImageView) bindings[3];
        // The label and the root are reached through layout tags during mapping, so their tags are
        // cleared once the references are taken.
        this.label.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the initial state dirty so the first executeBindings pass applies the listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and true again after any
            // setter call.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 8 is the click listener. Any other id is rejected by returning false and
        // leaves state unchanged.
        if (8 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses, so a change that arrives
            // during a pass stays set for the next one.
            mDirtyFlags |= 0x1L;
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
        // Reads and clears the flags in one locked step, and everything afterwards works from the
        // snapshot.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Mask 0x3 covers the listener bit and the invalidate bit. For example, flags of 0x2 right
        // after construction still pass, so the current listener is attached even if it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.label.setOnClickListener(clickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
