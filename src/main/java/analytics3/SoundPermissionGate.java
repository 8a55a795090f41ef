package analytics3;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import util.FeatureGate;

/** Sounds play only through this app's keyboard: until it is the active one, a sound is not applied. */
public final class SoundPermissionGate {
    private static final SoundPermissionGate INSTANCE = new SoundPermissionGate();

    public static SoundPermissionGate getInstance() {
        return INSTANCE;
    }

    public static boolean needsPermission(Context context) {
        // Permission is needed exactly when FeatureGate reports the feature off.
        return !FeatureGate.isEnabled(context);
    }

    public static boolean isAllowed(Context context) {
        return !needsPermission(context);
    }

    /** Settings that only act on this keyboard are restricted the same way. */
    public boolean isRestricted(Context context) {
        return needsPermission(context);
    }

    /**
     * Showing a restriction only opens the keyboard settings.
     */
    public void showRestriction(Context context) {
        requestPermission(context);
    }

    /** Opens the system's keyboard settings so the user can turn this keyboard on. */
    public void requestPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
        // NEW_TASK is needed because the context may not be an activity, such as the keyboard
        // service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
