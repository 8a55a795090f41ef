/*
 * Dispatches a click to one of four actions by integer type, casting the stored target to match.
 * Type 0 forwards a click to a language row's click target, 1 invokes an apply-succeeded item's
 * callback, 2 dismisses a promotion sheet allowing state loss, and any other value reloads the
 * theme list.
 */
package app.ui.listeners;

import android.view.View;

import com.bralerix.data.model.ApplySucceedItem;
import com.bralerix.ui.LanguageChooserActivity;

import app.install.dialog.PromotionBottomSheetFragment;
import app.themelist.ThemeListFragment;

public final class MultiTypeClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public MultiTypeClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ((LanguageChooserActivity.ItemHolder) target).clickTarget.performClick();
                return;
            case 1:
                ((ApplySucceedItem) target).getOnClick().invoke();
                return;
            case 2:
                ((PromotionBottomSheetFragment) target).dismissAllowingStateLoss();
                return;
            default:
                ((ThemeListFragment) target).loadThemes();
                return;
        }
    }
}
