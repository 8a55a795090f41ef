/*
 * Holds the six views of the enable-keyboard dialog, with the card as the root that getRoot
 * returns; a subclass reuses the same set of views.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout dialog_keyboard_enable. */
public class EnableKeyboardBinding implements ViewBinding {
    /**
     * getRoot returns this card, so it is the top of the dialog's content.
     */
    public final CardView rootView;
    public final FrameLayout flTitle;
    public final AppCompatImageView ivClose;
    public final AppCompatTextView tvEnableKeyboard;
    public final AppCompatTextView tvKeyboardName;
    public final View viewBottom;

    /**
     * Stores each view as given; nothing here looks the views up or checks them for null.
     */
    public EnableKeyboardBinding(CardView rootView, FrameLayout flTitle, AppCompatImageView ivClose,
            AppCompatTextView tvEnableKeyboard, AppCompatTextView tvKeyboardName, View viewBottom) {
        this.rootView = rootView;
        this.flTitle = flTitle;
        this.ivClose = ivClose;
        this.tvEnableKeyboard = tvEnableKeyboard;
        this.tvKeyboardName = tvKeyboardName;
        this.viewBottom = viewBottom;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }
}
