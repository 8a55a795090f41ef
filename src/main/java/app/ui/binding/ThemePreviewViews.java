/*
 * Takes the preview's views as separate parameters and regroups the icon and key-tag containers
 * into arrays, so callers can index containers instead of naming each one. getRoot returns the
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the keyboard preview included in the DIY theme save layout.
 */
public final class ThemePreviewViews implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout addition;
    public final View divider1;
    public final View divider2;
    public final FrameLayout[] iconContainers;
    public final FrameLayout[] keyTagContainers;
    public final FrameLayout popup;
    public final FrameLayout popupContent;

    public ThemePreviewViews(LinearLayout rootView, FrameLayout addition, View divider1, View divider2,
            FrameLayout iconContainer4, FrameLayout iconContainer5, FrameLayout iconContainer6,
            FrameLayout iconContainer8, FrameLayout keyTagContainer1, FrameLayout keyTagContainer10,
            FrameLayout keyTagContainer2, FrameLayout keyTagContainer3, FrameLayout keyTagContainer4,
            FrameLayout keyTagContainer5, FrameLayout keyTagContainer6, FrameLayout keyTagContainer7,
            FrameLayout keyTagContainer8, FrameLayout keyTagContainer9, FrameLayout popup,
            FrameLayout popupContent) {
        this.rootView = rootView;
        this.addition = addition;
        this.divider1 = divider1;
        this.divider2 = divider2;
        // Indexes 0 to 3 hold iconContainer4, 5, 6 and 8, so iconContainers[3] is iconContainer8.
        this.iconContainers = new FrameLayout[] {iconContainer4, iconContainer5, iconContainer6, iconContainer8};
        // The parameters list keyTagContainer10 right after keyTagContainer1, but the array is
        // built in numeric order: index i holds container i + 1, so index 9 is keyTagContainer10.
        this.keyTagContainers = new FrameLayout[] {keyTagContainer1, keyTagContainer2, keyTagContainer3,
                keyTagContainer4, keyTagContainer5, keyTagContainer6, keyTagContainer7, keyTagContainer8,
                keyTagContainer9, keyTagContainer10};
        this.popup = popup;
        this.popupContent = popupContent;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
