/*
 * Implements the theme content binding: mapBindings fills a 24-slot array from the inflated
 * layout, and the private constructor passes mapped views to the superclass, keeps three views of
 * its own and schedules a full pass. Seven values feed the views; five have setters, while title
 * and selected are set only through setVariable, which repeats the setter steps inline. Every
 * change ORs a bit into mDirtyFlags, and executeBindings clears the flags and updates only the
 * views whose mask matches; 0x80 from invalidateAll is part of every mask, so a full pass
 * refreshes all bound views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.widget.RatioImageView;

public final class ThemeDetailBindingImpl extends ActivityThemeContentBinding {

    /**
     * Gives slots 15 to 23 to these layout ids; the constructor's casts depend on these numbers,
     * so changing one means changing the matching cast.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Dirty bits: 0x1 progress, 0x2 visible, 0x4 click listener, 0x8 title, 0x10 expanded,
    // 0x20 selected, 0x40 subtitle, 0x80 invalidate all
    public long mDirtyFlags = -1L;
    @NonNull
    public final Group contentGroup;

    @NonNull
    public final ProgressBar selectedProgressBar;

    @NonNull
    public final Group unlockGroup;

    static {
        viewIdMap.put(R.id.view_action_divider, 15);
        viewIdMap.put(R.id.tv_ad_unlock, 16);
        viewIdMap.put(R.id.tv_theme_applied, 17);
        viewIdMap.put(R.id.sv_content_container, 18);
        viewIdMap.put(R.id.ad_container, 19);
        viewIdMap.put(R.id.rl_content_container, 20);
        viewIdMap.put(R.id.view_author_name_placeholder, 21);
        viewIdMap.put(R.id.tv_theme_size, 22);
        viewIdMap.put(R.id.iv_download_complete, 23);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatch by id: 3 progress, 7 visible, 8 listener, 1 title, 5 expanded, 9 selected, 2
        // subtitle; any other id returns false. A value of the wrong type fails the cast, and null
        // for ids 3, 7, 5 or 9 fails on unboxing.
        boolean variableSet = true;
        if (3 == variableId) {
            setProgress((int) variable);
        } else if (7 == variableId) {
            setVisible((Boolean) variable);
        } else if (8 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (1 == variableId) {
            // With no title setter, title is stored here and gets bit 0x8 by hand, then id 1 is
            // notified and a rebind is queued, the same steps a setter takes.
            title = (String) variable;
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else if (5 == variableId) {
            setExpanded((Boolean) variable);
        } else if (9 == variableId) {
            // Selected takes the same inline steps with bit 0x20 and id 9; it only drives
            // selectedProgressBar's visibility.
            this.selected = (Boolean) variable;
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(9);
            super.requestRebind();
        } else if (2 == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public ThemeDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // 24 is the array length, covering slots 0 to 23.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 24, null, viewIdMap));
    }

    private ThemeDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (FrameLayout) bindings[19]
                , (RatioImageView) bindings[11]
                , (AppCompatImageView) bindings[12]
                , (AppCompatImageView) bindings[23]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (ProgressBar) bindings[14]
                , (ProgressBar) bindings[8]
                , (RelativeLayout) bindings[20]
                , (NestedScrollView) bindings[18]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[22]
                , (View) bindings[15]
                , (View) bindings[3]
                , (View) bindings[21]
        );
        this.bannerImage.setTag(null);
        this.favoritesIcon.setTag(null);
        this.likeIcon.setTag(null);
        this.downloadIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Each of the three views kept here follows one value in executeBindings: contentGroup
        // follows expanded, selectedProgressBar follows selected, and unlockGroup follows visible.
        this.contentGroup = (Group) bindings[10];
        this.contentGroup.setTag(null);
        this.selectedProgressBar = (ProgressBar) bindings[4];
        this.selectedProgressBar.setTag(null);
        this.unlockGroup = (Group) bindings[5];
        this.unlockGroup.setTag(null);
        this.adLoadingBar.setTag(null);
        this.downloadBar.setTag(null);
        this.themeAuthor.setTag(null);
        this.themeName.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.blankView.setTag(null);
        // Stores this binding as the root view's tag so it can be fetched from the view later.
        setRootTag(root);
        // Queues the first full pass with bit 0x80, so every bound view gets its current value on
        // the next frame.
        invalidateAll();
    }

    @Override
    public final void setSubtitle(@Nullable String Subtitle) {
        // Subtitle uses bit 0x40 and notifies id 2; its text is shown in themeName, not in
        // subtitleText.
        this.subtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void setProgress(int Progress) {
        // Progress feeds downloadBar only, not adLoadingBar or selectedProgressBar.
        this.progress = Progress;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void setExpanded(boolean Expanded) {
        // Expanded controls both contentGroup and adLoadingBar, e.g. false hides both with GONE.
        this.expanded = Expanded;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void setVisible(boolean Visible) {
        // Visible only controls unlockGroup; it sets bit 0x2 and notifies id 7.
        this.visible = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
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
        int Progress = progress;
        boolean Visible = visible;
        View.OnClickListener ClickListener = clickListener;
        String Title = title;
        boolean Expanded = expanded;
        boolean Selected = selected;
        String Subtitle = subtitle;
        // These three start at 0, equal to View.VISIBLE; each is computed and applied under the
        // same mask, so a value is only pushed after it has been worked out.
        int visibleGone = 0;
        int visibleGone1 = 0;
        int visibleGone2 = 0;

        // 0x82 means visible or a full pass. Example: after invalidateAll with visible false,
        // flags 0x80 gain 0x1000 and visibleGone becomes GONE.
        if ((dirtyFlags & 0x82L) != 0) {
            if ((dirtyFlags & 0x82L) != 0) {
                if (Visible) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if (!Visible) {
                visibleGone = View.GONE;
            } else {
                visibleGone = View.VISIBLE;
            }
        }
        // 0x90 means expanded or a full pass; bit 0x200 or 0x100 records which way expanded went.
        if ((dirtyFlags & 0x90L) != 0) {
            if ((dirtyFlags & 0x90L) != 0) {
                if (Expanded) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if (!Expanded) {
                visibleGone1 = View.GONE;
            } else {
                visibleGone1 = View.VISIBLE;
            }
        }
        // 0xa0 means selected or a full pass; unlike the two blocks above, true maps straight to
        // VISIBLE, e.g. selected true gives visibleGone2 = VISIBLE.
        if ((dirtyFlags & 0xa0L) != 0) {
            if ((dirtyFlags & 0xa0L) != 0) {
                if (Selected) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if (Selected) {
                visibleGone2 = View.VISIBLE;
            } else {
                visibleGone2 = View.GONE;
            }
        }

        // 0x84 means listener or a full pass; eight views share one listener, so it must tell the
        // clicked view apart itself, and null removes it from all eight.
        if ((dirtyFlags & 0x84L) != 0) {
            this.bannerImage.setOnClickListener(ClickListener);
            this.favoritesIcon.setOnClickListener(ClickListener);
            this.likeIcon.setOnClickListener(ClickListener);
            this.downloadIcon.setOnClickListener(ClickListener);
            this.themeAuthor.setOnClickListener(ClickListener);
            this.titleText.setOnClickListener(ClickListener);
            this.subtitleText.setOnClickListener(ClickListener);
            this.blankView.setOnClickListener(ClickListener);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // Setting a ConstraintLayout Group's visibility also applies it to the views the Group
            // references, so the whole content block follows expanded.
            this.contentGroup.setVisibility(visibleGone1);
            this.adLoadingBar.setVisibility(visibleGone1);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.selectedProgressBar.setVisibility(visibleGone2);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.unlockGroup.setVisibility(visibleGone);
        }
        // 0x81 means progress or a full pass.
        if ((dirtyFlags & 0x81L) != 0) {
            this.downloadBar.setProgress(Progress);
        }
        // 0x88 means title or a full pass; the title string is shown in themeAuthor, and
        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(this.themeAuthor, Title);
        }
        // 0xc0 means subtitle or a full pass; the subtitle string is shown in themeName.
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.themeName, Subtitle);
        }
    }

    @Override
    public final void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // The listener uses bit 0x4 and notifies id 8, then takes effect on the next pass.
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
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
    public final void invalidateAll() {
        synchronized (this) {
            // 128 is 0x80; assignment replaces any pending bits, which every mask in
            // executeBindings already covers.
            mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no observable field change triggers a rebind here.
        return false;
    }

}
