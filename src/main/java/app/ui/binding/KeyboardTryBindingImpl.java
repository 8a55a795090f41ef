/*
 * Data binding implementation that wires one click listener onto the title text, the image and the
 * action image, and drives the image's visibility from a boolean. Each setter stores its value,
 * sets a dirty bit and requests a rebind. executeBindings copies and clears the bits under lock,
 * then updates only the groups whose bits are set. Bit 0x1 is the listener, 0x2 the visibility
 * flag, and 0x4 the full invalidation set by the constructor, so the first pass applies both
 * groups.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ikeyboard.theme.red.heartbeat.live.R;

public final class KeyboardTryBindingImpl extends KeyboardTryBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
                // Slots 1 to 3 are absent here and come from tagged views, and slot 0 is the root.
                sViewsWithIds = new SparseIntArray();
         sViewsWithIds.put(R.id.view_keyboard_try_edit_background, 4);
         sViewsWithIds.put(R.id.et_keyboard_try, 5);
         sViewsWithIds.put(R.id.ad_container, 6);
     }

    public long mDirtyFlags = -1L;

    public KeyboardTryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private KeyboardTryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[6], (AppCompatEditText) bindings[5],
                (AppCompatTextView) bindings[2], (ImageView) bindings[3], (AppCompatImageView) bindings[1],
                (View) bindings[4]);
        // These three views and the root carry layout tags used during mapping, which are cleared
        // now.
        this.titleText.setTag(null);
        this.imageView.setTag(null);
        this.actionImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 8 sets the listener and id 4 sets the visibility flag. A null value for id 4 throws
        // when the Boolean is unboxed. Any other id returns false.
        if (8 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public final void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            // Sets bit 0x2 only, so the next pass updates visibility and leaves the listeners
            // alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        boolean visible = mVisible;
        int visibleInt = 0;

        // Mask 0x6 means the visibility flag changed or everything was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {

                if((dirtyFlags & 0x6L) != 0) {
                    if(visible) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                    // read visible ? View.VISIBLE : View.GONE
                    visibleInt = ((visible) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0x5 means the listener changed or everything was invalidated. For example,
        // setVisible(false) alone leaves flags of 0x2. Since 0x2 & 0x5 is zero, the listeners are
        // not reapplied, while 0x2 & 0x6 is nonzero, so the image is hidden.
        if ((dirtyFlags & 0x5L) != 0) {
            this.titleText.setOnClickListener(clickListener);
            this.imageView.setOnClickListener(clickListener);
            this.actionImage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The value is GONE rather than INVISIBLE, so a false flag also frees the image's
            // layout space.
            this.imageView.setVisibility(visibleInt);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): visible
        flag 2 (0x4L): null
        flag 3 (0x8L): visible ? View.VISIBLE : View.GONE
        flag 4 (0x10L): visible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
