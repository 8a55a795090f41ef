/*
 * Ad event contract that also carries the AdItem unit, with a successful load reported as one
 * AdLoadResult. Every method is marked CallSuper. DefaultImpls holds static bodies that log the
 * event under AdLogSwitch.tag while AdLogSwitch.enabled is true. Each message is the oid, the
 * event name and the unit's string form, followed by the error message for the two error events.
 */
package ads;

import android.util.Log;

import androidx.annotation.CallSuper;

import adresult.AdLoadResult;
import adunit.AdItem;

import kotlin.jvm.internal.Intrinsics;

public interface AdUnitEvents {
	@CallSuper
	void onAdLoadStarted(String oid, AdItem adUnit);

	@CallSuper
	void onAdLoadError(String oid, AdItem adUnit, String errorMsg);

	@CallSuper
	void onAdLoaded(AdLoadResult result);

	@CallSuper
	void onAdShowed(String oid, AdItem adUnit);

	@CallSuper
	void onAdClosed(String oid, AdItem adUnit);

	@CallSuper
	void onRewardEarned(String oid, AdItem adUnit);

	@CallSuper
	void onAdFailedToShow(String oid, AdItem adUnit, String errorMsg);

	/**
	 * Log levels here are debug for load start, load done, show and close; info for a reward; and
	 * warning for both errors. Load start and load done use a higher level here than in
	 * AdEventLogger, which logs them as verbose.
	 */
	final class DefaultImpls {
		@CallSuper
		public static void onAdClosed(String oid, AdItem adUnit) {
			Intrinsics.checkNotNullParameter(oid, "oid");
			Intrinsics.checkNotNullParameter(adUnit, "adUnit");
			if (AdLogSwitch.enabled) {
				StringBuilder message = new StringBuilder();
				// The unit is appended through its toString, so the logged text depends on
				// AdItem's string form.
				message.append(oid).append(" onAdClosed ").append(adUnit);
				Log.d(AdLogSwitch.tag, message.toString());
			}

		}

		@CallSuper
		public static void onAdFailedToShow(String oid, AdItem adUnit, String errorMsg) {
			Intrinsics.checkNotNullParameter(oid, "oid");
			Intrinsics.checkNotNullParameter(adUnit, "adUnit");
			if (AdLogSwitch.enabled) {
				StringBuilder message = new StringBuilder();
				// A space separates the unit from the message. For example, oid "a1", unit text
				// "U" and message "x" give "a1 onAdFailedToShow U x". errorMsg is not checked, so
				// a null value is printed as "null".
				message.append(oid).append(" onAdFailedToShow ").append(adUnit).append(" ").append(errorMsg);
				Log.w(AdLogSwitch.tag, message.toString());
			}

		}

		@CallSuper
		public static void onAdLoadError(String oid, AdItem adUnit, String errorMsg) {
			Intrinsics.checkNotNullParameter(oid, "oid");
			Intrinsics.checkNotNullParameter(adUnit, "adUnit");
			Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
			if (AdLogSwitch.enabled) {
				StringBuilder message = new StringBuilder();
				message.append(oid).append(" onAdLoadError ").append(adUnit).append(" ").append(errorMsg);
				Log.w(AdLogSwitch.tag, message.toString());
			}

		}

		@CallSuper
		public static void onAdLoadStarted(String oid, AdItem adUnit) {
			Intrinsics.checkNotNullParameter(oid, "oid");
			Intrinsics.checkNotNullParameter(adUnit, "adUnit");
			if (AdLogSwitch.enabled) {
				StringBuilder message = new StringBuilder();
				message.append(oid).append(" onAdLoadStarted ").append(adUnit);
				Log.d(AdLogSwitch.tag, message.toString());
			}

		}

		@CallSuper
		public static void onAdLoaded(AdLoadResult adLoadResult) {
			// No null check is made here. A null adLoadResult fails only at the field reads below,
			// which run only while logging is on.
			if (AdLogSwitch.enabled) {
				StringBuilder message = new StringBuilder();
				message.append(adLoadResult.oid).append(" onAdLoaded ").append(adLoadResult.adUnit);
				Log.d(AdLogSwitch.tag, message.toString());
			}

		}

		@CallSuper
		public static void onAdShowed(String oid, AdItem adUnit) {
			Intrinsics.checkNotNullParameter(oid, "oid");
			Intrinsics.checkNotNullParameter(adUnit, "adUnit");
			if (AdLogSwitch.enabled) {
				StringBuilder message = new StringBuilder();
				message.append(oid).append(" onAdShowed ").append(adUnit);
				Log.d(AdLogSwitch.tag, message.toString());
			}

		}

		@CallSuper
		public static void onRewardEarned(String oid, AdItem adUnit) {
			Intrinsics.checkNotNullParameter(oid, "oid");
			Intrinsics.checkNotNullParameter(adUnit, "adUnit");
			if (AdLogSwitch.enabled) {
				StringBuilder message = new StringBuilder();
				message.append(oid).append(" onRewardEarned ").append(adUnit);
				Log.i(AdLogSwitch.tag, message.toString());
			}

		}
	}
}
