/*
 * Implements the sticker preview binding: mapBindings fills a 22-slot array from the inflated
 * layout, and the private constructor hands the mapped views to the superclass, keeps a Group and
 * a ProgressBar of its own, then schedules a full pass. Each setter stores its value, ORs its
 * dirty bit into mDirtyFlags under the object lock, notifies observers and requests a rebind.
 * executeBindings later snapshots and clears the flags, then pushes only the changed values into
 * the views; bit 0x10, set by invalidateAll, is part of every mask, so a full pass refreshes all
 * of them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

public final class StickerPreviewBindingImpl extends ThemeDetailBinding {

    /**
     * Gives each listed layout id a fixed slot in the array from mapBindings; the constructor's
     * casts rely on these numbers, so changing one means changing the matching cast.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Dirty bits: 0x1 progress, 0x2 click listener, 0x4 visible, 0x8 status text, 0x10 invalidate all
    public long mDirtyFlags = -1L;
    /**
     * Taken from slot 7; it is shown or hidden together with loadingBar from the visible value.
     */
    @NonNull
    public final Group loadingGroup;
    @NonNull
    public final ProgressBar loadingBar;

    static {
        viewIdMap.put(R.id.view_action_divider, 10);
        viewIdMap.put(R.id.tv_sticker2_applied, 11);
        viewIdMap.put(R.id.sv_content_container, 12);
        viewIdMap.put(R.id.iv_download_complete, 13);
        viewIdMap.put(R.id.view_sticker2_content_bg, 14);
        viewIdMap.put(R.id.view_sticker2_content_placeholder, 15);
        viewIdMap.put(R.id.rv_sticker2_content, 16);
        viewIdMap.put(R.id.tv_sticker2_name, 17);
        viewIdMap.put(R.id.view_sticker2_name_placeholder, 18);
        viewIdMap.put(R.id.ad_container, 19);
        viewIdMap.put(R.id.card_sticker_preview, 20);
        viewIdMap.put(R.id.iv_sticker_preview, 21);
    }

    public StickerPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // 22 is the array length, covering slots 0 to 21.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 22, null, viewIdMap));
    }

    private StickerPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (FrameLayout) bindings[19]
                , (CardView) bindings[20]
                , (AppCompatImageView) bindings[13]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[9]
                , (AppCompatImageView) bindings[2]
                , (ImageView) bindings[21]
                , (ProgressBar) bindings[5]
                , (RecyclerView) bindings[16]
                , (NestedScrollView) bindings[12]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[17]
                , (View) bindings[10]
                , (View) bindings[14]
                , (View) bindings[15]
                , (View) bindings[18]
        );
        this.iconTwo.setTag(null);
        this.iconFour.setTag(null);
        this.iconThree.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.loadingGroup = (Group) bindings[7];
        this.loadingGroup.setTag(null);
        this.loadingBar = (ProgressBar) bindings[8];
        this.loadingBar.setTag(null);
        this.progressBar.setTag(null);
        this.statusTextView.setTag(null);
        this.nameText.setTag(null);
        this.previewText.setTag(null);
        // Stores this binding as the root view's tag so it can be fetched from the view later.
        setRootTag(root);
        // Queues the first full pass; until it runs, the views keep the values they were inflated
        // with.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping individual bits, which is enough because every
            // mask in executeBindings includes 0x10.
            mDirtyFlags = 16;
        }
        // Schedules executeBindings for a later frame instead of running it now, so several
        // changes share one pass.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any bit is set, including the -1 start value before the constructor resets
        // it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no observable field change triggers a rebind here.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes ids 3, 8, 5 and 2 to their setters and returns false for any other id; a value of
        // the wrong type fails the cast, and null for id 3 or 5 fails on unboxing.
        boolean variableSet = true;
        if (3 == variableId) {
            setProgress((int) variable);
        } else if (8 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (5 == variableId) {
            setVisible((Boolean) variable);
        } else if (2 == variableId) {
            setStatusText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every setter follows the same order: store, mark dirty, notify its id, schedule a rebind.
     * Calls made before the next frame collapse into one pass, e.g. setProgress then setVisible
     * leaves the flags at 0x5.
     */
    @Override
    public final void setProgress(int Progress) {
        this.mProgress = Progress;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void setStatusText(@Nullable String StatusText) {
        this.mStatusText = StatusText;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter running during the pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int Progress = mProgress;
        View.OnClickListener ClickListener = mClickListener;
        boolean visible = mVisible;
        String statusText = mStatusText;
        // Defaults to 0, which equals View.VISIBLE, so a true visible needs no assignment.
        int visibleGone = 0;

        // 0x14 means visible or a full pass. Example: after invalidateAll with visible false,
        // dirtyFlags becomes 0x30 and visibleGone becomes GONE.
        if ((dirtyFlags & 0x14L) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                if (visible) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if (!visible) {
                visibleGone = View.GONE;
            }
        }

        // 0x12 means listener or a full pass; one listener goes to all five views, so it must tell
        // the clicked view apart itself, and null removes it from all five.
        if ((dirtyFlags & 0x12L) != 0) {
            this.iconTwo.setOnClickListener(ClickListener);
            this.iconFour.setOnClickListener(ClickListener);
            this.iconThree.setOnClickListener(ClickListener);
            this.nameText.setOnClickListener(ClickListener);
            this.previewText.setOnClickListener(ClickListener);
        }
        // Setting a ConstraintLayout Group's visibility also applies it to the views the Group
        // references; loadingBar is set on its own.
        if ((dirtyFlags & 0x14L) != 0) {
            this.loadingGroup.setVisibility(visibleGone);
            this.loadingBar.setVisibility(visibleGone);
        }
        // 0x11 means progress or a full pass; on a full pass, whatever mProgress currently holds
        // is pushed.
        if ((dirtyFlags & 0x11L) != 0) {
            this.progressBar.setProgress(Progress);
        }
        // 0x18 means status text or a full pass; TextViewBindingAdapter.setText leaves the view
        // alone when the text is unchanged, treating null like empty text.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.statusTextView, statusText);
        }
    }

}
