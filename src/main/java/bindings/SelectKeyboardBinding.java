/*
 * Passes the same six views to EnableKeyboardBinding, so code written for that binding also works
 * with the select dialog's views.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

/** View binding of layout dialog_keyboard_select: the same views as dialog_keyboard_enable. */
public final class SelectKeyboardBinding extends EnableKeyboardBinding {

    /**
     * Adds nothing; every field and getRoot come from the parent.
     */
    public SelectKeyboardBinding(CardView rootView, FrameLayout flTitle, AppCompatImageView ivClose,
            AppCompatTextView tvEnableKeyboard, AppCompatTextView tvKeyboardName, View viewBottom) {
        super(rootView, flTitle, ivClose, tvEnableKeyboard, tvKeyboardName, viewBottom);
    }
}
