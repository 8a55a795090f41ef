/*
 * Implements AdEvents as a stateless singleton that turns each event into one line of text: the
 * ad's oid, then the event name, then the error message for the two error events. The log level
 * depends on the event: verbose for load start and load done, debug for show and close, info for a
 * reward, and warning for a load error or a show failure.
 */
package ads;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs each ad event under the tag AdLogSwitch.tag, and only while AdLogSwitch.enabled is true.
 */
public final class AdEventLogger implements AdEvents {

    /**
     * Shared instance; the class has no fields, so every caller can use this one object.
     */
    public final static AdEventLogger instance = new AdEventLogger();

    @Override
    public final void onAdClosed(String oid) {
        // Throws if oid is null, and this check runs before the switch is read, so a null id fails
        // even while logging is off.
        Intrinsics.checkNotNullParameter(oid, "oid");
        // With AdLogSwitch.enabled false, no message string is built at all.
        if (AdLogSwitch.enabled) {
            StringBuilder message = new StringBuilder();
            message.append(oid).append(" onAdClosed");
            Log.d(AdLogSwitch.tag, message.toString());
        }

    }

    @Override
    public final void onAdLoaded(String oid) {
        Intrinsics.checkNotNullParameter(oid, "oid");
        if (AdLogSwitch.enabled) {
            StringBuilder message = new StringBuilder();
            message.append(oid).append(" onAdLoaded");
            Log.v(AdLogSwitch.tag, message.toString());
        }

    }

    @Override
    public final void onAdLoadError(String oid, String errorMsg) {
        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        if (AdLogSwitch.enabled) {
            StringBuilder message = new StringBuilder();
            // Example: oid "a1" and errorMsg "timeout" give the line "a1 onAdLoadError timeout".
            message.append(oid).append(" onAdLoadError ").append(errorMsg);
            Log.w(AdLogSwitch.tag, message.toString());
        }

    }

    @Override
    public final void onAdLoadStarted(String oid) {
        Intrinsics.checkNotNullParameter(oid, "oid");
        if (AdLogSwitch.enabled) {
            StringBuilder message = new StringBuilder();
            message.append(oid).append(" onAdLoadStarted");
            Log.v(AdLogSwitch.tag, message.toString());
        }

    }

    @Override
    public final void onAdShowed(String oid) {
        Intrinsics.checkNotNullParameter(oid, "oid");
        if (AdLogSwitch.enabled) {
            StringBuilder message = new StringBuilder();
            message.append(oid).append(" onAdShowed");
            Log.d(AdLogSwitch.tag, message.toString());
        }

    }

    @Override
    public final void onRewardEarned(String oid) {
        Intrinsics.checkNotNullParameter(oid, "oid");
        if (AdLogSwitch.enabled) {
            StringBuilder message = new StringBuilder();
            message.append(oid).append(" onRewardEarned");
            Log.i(AdLogSwitch.tag, message.toString());
        }

    }

    @Override
    public final void onAdFailedToShow(String oid, String errorMsg) {
        // Only oid is checked here, so a null errorMsg is appended as the text "null" instead of
        // throwing.
        Intrinsics.checkNotNullParameter(oid, "oid");
        if (AdLogSwitch.enabled) {
            StringBuilder message = new StringBuilder();
            message.append(oid).append(" onAdFailedToShow ").append(errorMsg);
            Log.w(AdLogSwitch.tag, message.toString());
        }

    }
}
