package app.themestore;

import android.view.View;

import com.bralerix.ui.ThemeRecommendMoreActivity;

/**
 * Click listener shared by store screens: type 2 closes the recommend-more screen, type 3 (exit
 * pop-up confirmed) finishes the activity under the dialog.
 */
public final class StoreScreenClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public StoreScreenClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        // target must match type: the recommend-more activity for 2, the exit dialog fragment for
        // any other value; a mismatch makes the cast throw.
        switch (type) {
            case 2:
                ((ThemeRecommendMoreActivity) target).finish();
                return;
            default:
                ((ExitDialogFragment) target).requireActivity().finish();
        }
    }
}
