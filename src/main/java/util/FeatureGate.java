package util;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import app.startup.AppContext;
import config.ConfigManager;
import dialog.BaseDialogFragment;
import ime.ImeStatus;
import ui.dialog.EnableKeyboardDialog;
import ui.dialog.SelectKeyboardDialog;

import java.util.Locale;

/** Checks that gate features: the user's country, this keyboard being the active one, configured sticker packs. */
public final class FeatureGate {

    /** The SIM country, else the locale's, upper case. */
    public static String getCountry() {
        Context context = AppContext.getInstance().getContext();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // An empty SIM country, as when there is no SIM, falls back to the locale's country.
        String country = tm == null ? null : tm.getSimCountryIso();
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // The result can be empty when the locale names no country. SIM codes come in lower case,
        // so both sources end up upper case.
        return country.toUpperCase(Locale.US);
    }

    public static boolean isEnabled() {
        return isEnabled(AppContext.getInstance().getContext());
    }

    /** True when this app's keyboard is the selected input method, so themes can be applied and used. */
    public static boolean isEnabled(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // The id has the form "package/service". Matching the package plus the slash keeps out an
        // app whose package only begins with ours.
        return id != null && id.startsWith(context.getPackageName() + "/");
    }

    /**
     * True when this keyboard is the selected one; otherwise shows the pop-up that asks to enable it,
     * or to pick it once enabled, and the caller does nothing.
     */
    public static boolean isAllowed(FragmentActivity activity) {
        if (isEnabled(activity)) {
            return true;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the keyboard is enabled but not selected, it only needs picking. If it is not enabled
        // yet, the settings screen has to come first.
        BaseDialogFragment dialog = ImeStatus.isEnabled(activity, imm) ? new SelectKeyboardDialog() : new EnableKeyboardDialog();
        dialog.showDialog(activity.getSupportFragmentManager(), "keyboard_setup");
        return false;
    }

    /** Sticker pack apps listed in the config value "sticker_top_packages", comma separated. */
    public static String[] getPackageNames(Context context) {
        String names = ConfigManager.getInstance().getString("sticker_top_packages");
        // Entries are not trimmed, so "a, b" gives " b" with a leading space.
        return TextUtils.isEmpty(names) ? new String[0] : names.split(",");
    }

    public static void showKeyboard(Activity activity, View view) {
        // showSoftInput acts only on the focused view, so the view takes focus first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
