/*
 * One click handler whose action is chosen by an int: 2 dismisses the target as a dialog fragment,
 * allowing state loss, and any other value reloads the first page of a theme category fragment.
 */
package rentelix;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.theme2.ThemeCategoryFragment;

/** Shared click: type 2 closes a dialog, type 3 retries the for-you list. */
public final class ClickListener implements View.OnClickListener {
    private final Object target;
    private final int type;

    public ClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        // The target is cast to the class that matches type, so the two must agree or the click
        // throws ClassCastException.
        if (type == 2) {
            ((DialogFragment) target).dismissAllowingStateLoss();
        } else {
            ((ThemeCategoryFragment) target).loadFirstPage();
        }
    }
}
