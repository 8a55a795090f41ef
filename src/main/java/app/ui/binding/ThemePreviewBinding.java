/*
 * Binds a data-binding layout whose views are gathered by ViewDataBinding.mapBindings into a
 * 12-slot array, plus an included preview layout whose required children are checked one by one.
 * The constructor passes most slots to the superclass, clears the binding tags, and forces a first
 * full rebind. Two bindable variables feed the views: a click listener and a selected flag. Their
 * setters set bits in mDirtyFlags under a lock and request a rebind. executeBindings later takes
 * and clears those bits, applies the listener to four views and shows or hides visibilityGroup,
 * touching only what the bits name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.widget.RoundFrameLayout;

public final class ThemePreviewBinding extends ActionButtonBinding
{
    /**
     * Views with these IDs are stored at the given slot of the mapBindings array (6 to 11); slots
     * 0 to 5 are not listed here and are filled from the views' binding tags instead.
     */
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray viewIndexMap;

    static
    {
        viewIndexMap = new android.util.SparseIntArray();
        viewIndexMap.put(R.id.theme_preview, 6);
        viewIndexMap.put(R.id.view_action_divider, 7);
        viewIndexMap.put(R.id.tv_ad_unlock, 8);
        viewIndexMap.put(R.id.sv_content_container, 9);
        viewIndexMap.put(R.id.ad_container, 10);
        viewIndexMap.put(R.id.fab_keyboard_preview_switch, 11);
    }

    public ThemePreviewBinding(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @androidx.annotation.NonNull android.view.View view
    )
    {
        // The 12 sizes the array for slots 0 through 11, matching the highest index in
        // viewIndexMap plus one; null means no include layouts are described to mapBindings.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(
                bindingComponent, view, 12, null,
                viewIndexMap
        ));
    }

    private ThemePreviewBinding(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View view,
        Object[] objects
    )
    {
        // Slot order matters: 10 and 11 are the ad frame and the floating button, 1 is the icon, 6
        // is the included preview root, 5, 4, 7 and 2 are the remaining views. If slot 6 was not
        // found, null is passed instead of running the strict child check, which would otherwise
        // throw.
        super(bindingComponent, view,
                (FrameLayout) objects[10],
                (FloatingActionButton) objects[11],
                (AppCompatImageView) objects[1],
                objects[6] != null ? bindPreviewKeyboard((View) objects[6]) : null,
                (RoundFrameLayout) objects[5],
                (AppCompatTextView) objects[4],
                (View) objects[7],
                (View) objects[2]);
        // mapBindings located these views by their binding tags; clearing the tags afterwards
        // leaves them free for other use. Slot 0 is the root ConstraintLayout.
        this.iconView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) objects[0]).setTag(null);
        // Slot 3 is not passed to the superclass, so the group is assigned here, before its tag is
        // cleared on the next line.
        this.visibilityGroup = (androidx.constraintlayout.widget.Group) objects[3];
        this.visibilityGroup.setTag(null);
        this.contentFrame.setTag(null);
        this.label.setTag(null);
        this.bottomDivider.setTag(null);
        // Attaches this binding to the root view so that the binding can later be looked up from
        // it; it must run before invalidateAll so the first rebind sees a fully built object.
        setRootTag(view);
        // Sets the full-rebind flag so the first executeBindings pushes the initial listener and
        // visibility even if no setter is ever called.
        invalidateAll();

    }

    // Binds the included theme_preview layout; every child looked up here is required.
    private static ThemePreviewViews bindPreviewKeyboard(@NonNull View rootView)
    {
        // Holds the ID of the child being looked up at each step, so that after a break it names
        // exactly the child that was absent.
        int id;
        // Any break leaves this block, skipping the return and falling through to the throw below;
        // only a complete pass of every lookup returns a value.
        lookup:
        {
            id = R.id.addition;
            // Only children that ThemePreviewViews receives are kept in locals; the others are
            // looked up solely to prove they exist and the result is discarded.
            FrameLayout addition = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (addition == null) break lookup;
            id = R.id.background;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.button_effect_hide_keyboard;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.divider_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) break lookup;
            id = R.id.divider_2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) break lookup;
            id = R.id.function3;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.function4;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.function5;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.function6;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.gesture_line;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.icon1;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.icon4;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.icon5;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.icon6;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.icon8;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.icon9;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.icon_container4;
            FrameLayout iconContainer4 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (iconContainer4 == null) break lookup;
            id = R.id.icon_container5;
            FrameLayout iconContainer5 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (iconContainer5 == null) break lookup;
            id = R.id.icon_container6;
            FrameLayout iconContainer6 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (iconContainer6 == null) break lookup;
            id = R.id.icon_container8;
            FrameLayout iconContainer8 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (iconContainer8 == null) break lookup;
            id = R.id.key_tag_container1;
            FrameLayout keyTagContainer1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (keyTagContainer1 == null) break lookup;
            id = R.id.key_tag_container10;
            FrameLayout keyTagContainer10 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (keyTagContainer10 == null) break lookup;
            id = R.id.key_tag_container2;
            FrameLayout keyTagContainer2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (keyTagContainer2 == null) break lookup;
            id = R.id.key_tag_container3;
            FrameLayout keyTagContainer3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (keyTagContainer3 == null) break lookup;
            id = R.id.key_tag_container4;
            FrameLayout keyTagContainer4 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (keyTagContainer4 == null) break lookup;
            id = R.id.key_tag_container5;
            FrameLayout keyTagContainer5 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (keyTagContainer5 == null) break lookup;
            id = R.id.key_tag_container6;
            FrameLayout keyTagContainer6 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (keyTagContainer6 == null) break lookup;
            id = R.id.key_tag_container7;
            FrameLayout keyTagContainer7 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (keyTagContainer7 == null) break lookup;
            id = R.id.key_tag_container8;
            FrameLayout keyTagContainer8 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (keyTagContainer8 == null) break lookup;
            id = R.id.key_tag_container9;
            FrameLayout keyTagContainer9 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (keyTagContainer9 == null) break lookup;
            id = R.id.layout_blur;
            if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.layout_button_animator;
            if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.layout_button_effect;
            if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.layout_function;
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.layout_opacity;
            if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.layout_sound;
            if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.layout_text_color;
            if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.popup;
            FrameLayout popup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (popup == null) break lookup;
            id = R.id.popup_content;
            FrameLayout popupContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (popupContent == null) break lookup;
            id = R.id.preview_keyboard_1;
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            // The cast happens in the middle of the chain, so a rootView that is not a
            // LinearLayout throws ClassCastException here rather than the missing-view exception.
            LinearLayout root = (LinearLayout) rootView;
            id = R.id.seek_bar_blur;
            if ((AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.seek_bar_blur_hide_keyboard;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.seek_bar_blur_icon;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.seek_bar_opacity;
            if ((AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.seek_bar_opacity_cover;
            if ((Space) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.seek_bar_opacity_hide_keyboard;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.seek_bar_opacity_icon;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.seek_bar_sound;
            if ((AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.seek_bar_sound_hide_keyboard;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.seek_bar_sound_icon;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.seek_bar_text_color;
            if ((AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.seek_bar_text_color_hide_keyboard;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.seek_bar_text_color_icon;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tag1;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tag10;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tag2;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tag3;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tag4;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tag5;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tag6;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tag7;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tag8;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tag9;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv1;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv10;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv11;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv12;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv13;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv14;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv15;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv16;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv17;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv18;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv19;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv2;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv20;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv21;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv22;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv23;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv24;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv25;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv26;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv27;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv3;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv4;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv5;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv6;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv7;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv8;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.tv9;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            id = R.id.view_theme_preview;
            if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) break lookup;
            // The argument order follows the sorted IDs, so container 10 comes right after
            // container 1; the constructor's parameters must be in this same order or views get
            // swapped.
            return new ThemePreviewViews(root, addition, divider1, divider2,
                    iconContainer4, iconContainer5, iconContainer6, iconContainer8,
                    keyTagContainer1, keyTagContainer10, keyTagContainer2, keyTagContainer3,
                    keyTagContainer4, keyTagContainer5, keyTagContainer6, keyTagContainer7,
                    keyTagContainer8, keyTagContainer9, popup, popupContent);
        }
        // Turns the numeric ID of the absent child into its resource name for the message, e.g. a
        // missing divider_2 yields a message ending in its full resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // Assigns rather than ORs, replacing any pending bits with the full-rebind bit 4
            // alone; bit 4 falls inside both masks used in executeBindings (0x6 and 0x5), so every
            // view is refreshed.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Any nonzero bit counts as pending, whether it came from a setter or from
            // invalidateAll.
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No observable fields are bound, so there is never a field change to react to.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)
    {
        boolean variableSet = true;
        // Variable ID 8 goes to the click listener and 6 to the selected flag; the same IDs are
        // reported through notifyPropertyChanged in the setters. Any other ID returns false so the
        // caller knows it was not handled.
        if (8 == variableId)
        {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (6 == variableId)
        {
            // The cast unboxes a Boolean, so passing null for ID 6 throws NullPointerException.
            setSelected((boolean) variable);
        } else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener ClickListener)
    {
        // The field is written before the dirty bit is set; executeBindings reads the field after
        // taking the bits, so it always sees this value or a later one.
        this.clickListener = ClickListener;
        synchronized (this)
        {
            // Bit 1 marks the listener as changed; ORing keeps any bits already pending from the
            // other setter.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        // Only schedules the rebind; the listener reaches the views when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public final void setSelected(boolean Selected)
    {
        this.selected = Selected;
        synchronized (this)
        {
            // Bit 2 marks the selected flag as changed, matched by the 0x6 mask in
            // executeBindings.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    // Flag 1: click listener changed, flag 2: selected changed, flag 4: full rebind.
    @Override
    public final void executeBindings()
    {
        // The bits are copied and cleared under the same lock the setters use, so a setter that
        // runs during this pass leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        int visibilityGroupVisibility = 0;
        boolean selected = this.selected;
        // 0x6 covers bit 2 (selected changed) and bit 4 (full rebind); e.g. flags 1 from
        // setClickListener alone give 1 & 6 = 0 and leave visibility untouched.
        if ((dirtyFlags & 0x6L) != 0)
        {
            if ((dirtyFlags & 0x6) != 0)
            {
                if (selected)
                {
                    dirtyFlags |= 0x10L;
                } else
                {
                    dirtyFlags |= 0x8L;
                }
            }


            // Selected true maps to VISIBLE and false to GONE, so the unselected group takes no
            // layout space rather than just being hidden.
            visibilityGroupVisibility = (selected) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0x5 covers bit 1 (listener changed) and bit 4 (full rebind); flags 2 from setSelected
        // alone give 2 & 5 = 0, so listeners are not reassigned.
        if ((dirtyFlags & 0x5L) != 0)
        {
            // The same listener, possibly null, is set on all four views, so a tap on any of them
            // is handled alike.
            this.iconView.setOnClickListener(clickListener);
            this.contentFrame.setOnClickListener(clickListener);
            this.label.setOnClickListener(clickListener);
            this.bottomDivider.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0)
        {
            // Applied only under the same mask that computed the value, so the default 0 (VISIBLE)
            // is never written when bits 2 and 4 were both clear.
            this.visibilityGroup.setVisibility(visibilityGroupVisibility);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 4 before
     * any binding runs; each shown read or write happens inside synchronized(this).
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Filled from slot 3; its visibility, and through it that of the views it groups, is driven by
     * the selected flag.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group visibilityGroup;
}
