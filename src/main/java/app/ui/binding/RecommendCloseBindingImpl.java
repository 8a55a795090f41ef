/*
 * Implements the recommend-more binding, which has no bindable variables. mapBindings walks the
 * inflated root and fills an array indexed by the slot numbers in viewIdMap, and the private
 * constructor casts slots 4 and 3 into the superclass's container and close icon. The dirty flag
 * only records whether the initial full pass is still pending, and executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ikeyboard.theme.red.heartbeat.live.R;

public final class RecommendCloseBindingImpl extends ActivityThemeRecommendMoreBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, all bits set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.rlayout, 1);
        viewIdMap.put(R.id.name, 2);
        viewIdMap.put(R.id.iv_recommend_close, 3);
        viewIdMap.put(R.id.fragment_container, 4);
    }

    public RecommendCloseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // 5 is the array length, covering slot 0 for the root and slots 1 to 4 from viewIdMap.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 5, null, viewIdMap));
    }

    private RecommendCloseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (FrameLayout) bindings[4]
                , (AppCompatImageView) bindings[3]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding as the root view's tag so it can be fetched from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
