/*
 * Reports the menu's auto-correct switch as on unless the stored auto-correction threshold equals
 * the off mode string. When no threshold is stored, the modest mode is used as the default, so a
 * fresh install reads as on.
 */
package menu2;

import android.preference.PreferenceManager;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.startup.AppContext;

import settings.DictStore;

import menuitem.SwitchItem;

public final class AutoCorrectChecker implements SwitchItem.Checker {
    public AutoCorrectChecker() {
    }

    @Override
    public final boolean isChecked() {
        String auto_correction_threshold_mode_index_off = AppContext.getInstance().getContext().getResources().getString(R.string.auto_correction_threshold_mode_index_off);
        String modestStr = DictStore.getAutoCorrectionThreshold(PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext()), AppContext.getInstance().getContext().getString(R.string.auto_correction_threshold_mode_index_modest));
        boolean mode = !modestStr.equals(auto_correction_threshold_mode_index_off);
        return mode;
    }
}
