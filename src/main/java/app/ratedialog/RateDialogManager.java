/*
 * Singleton that decides whether the rate dialog may appear and holds the Dialog it shows.
 * shouldShowRateDialog combines a FeatureGate country allow-list with a preference counter and a
 * saved day key. syncRateConfig copies a remote flag into another counter, and the rate dialog
 * click listeners call dismissDialog and markRatePopupShown.
 */
package app.ratedialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import ads.AdLogSwitch;

import util.FeatureGate;
import util.PrefStore;
import config.ConfigManager;

public final class RateDialogManager {
    public static final int[] keyCodes = new int[] {33, 129, 17, 145, 209, 225, 8194, 18, 2, 4, 20, 4098, 3, 36};
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    public static volatile RateDialogManager instance = null;
    public Dialog dialog = null;

    public final boolean shouldShowRateDialog(Context context) {
        boolean flag = false;
        if (context == null) {
            return false;
        }
        String country = FeatureGate.getCountry();
        if ("ID".equals(country) || "US".equals(country) || "MX".equals(country) || "EC".equals(country) || "VN".equals(country) || "BR".equals(country) || "CO".equals(country) || "PH".equals(country) || "MY".equals(country) || "BO".equals(country)) {
            flag = true;
        }
        if (!flag) {
            return false;
        }
        int showCount = PrefStore.getInt("rate_diy_show_count", 0);
        // Only a stored count of exactly 1 goes on. Both 0, the default when unset, and any value
        // above 1 return false, so the 2 written below blocks later checks.
        if (showCount == 0 || showCount > 1) {
            return false;
        }
        // Compare today date with saved date
        String dateStr = PrefStore.getString("rate_show_date", "");
        // Returns true when no date is saved or the saved date differs from AdLogSwitch.todayKey(); only a match
        // on the same day falls through.
        if (!(!TextUtils.isEmpty(dateStr) && dateStr.equals(AdLogSwitch.todayKey()))) {
            return true;
        }
        // Already shown today, mark the count as used up
        PrefStore.putInt("rate_diy_show_count", 2);
        return false;
    }

    public final void syncRateConfig() {
        String u = "kb_rate";
        // Any value but the string "1", including the default "0", leaves the preference
        // untouched.
        String d = ConfigManager.getInstance().getString(u, "0");
        if ("1".equals(d)) {
            d = "rate_activity_show_count";
            PrefStore.putInt(d, 5);
        }
    }

    public static void dismissDialog(RateDialogManager manager) {
        if (manager.dialog != null) {
            boolean showing = manager.dialog.isShowing();
            if (showing) {
                manager.dialog.dismiss();
            }
        }
        // Cleared even when the dialog existed but was not showing.
        manager.dialog = null;
    }

    public final boolean isOneDayPassed(long time) {
        long base = System.currentTimeMillis();
        long interval = base - time;
        // 24 * 3600 * 1000L is 86,400,000 ms. The strict comparison makes exactly one day return
        // false, and a time in the future gives a negative interval and false.
        return interval > 24 * 3600 * 1000L;
    }

    public static RateDialogManager getInstance() {
        // Dual null-checked locking
        if (instance == null) {
            synchronized (RateDialogManager.class) {
                if (instance == null) {
                    instance = new RateDialogManager();
                }
            }
        }
        return instance;
    }

    public static void markRatePopupShown() {
        String u = "rate_popup";
        PrefStore.putBoolean(u, true);
    }
}
