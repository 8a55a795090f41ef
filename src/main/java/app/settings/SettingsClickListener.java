/*
 * Handles the settings item. After the SoundPermissionGate check, it opens SettingsActivity only
 * when SubtypeContainer has been instantiated; otherwise it shows a short load-failed snackbar.
 * The click is logged in both branches.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.SettingsActivity;

import analytics3.SoundPermissionGate;
import app.obvobex.SubtypeContainer;

public final class SettingsClickListener implements View.OnClickListener {
    public final UserMineFragment fragment;

    public SettingsClickListener(UserMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (SoundPermissionGate.getInstance().isRestricted(fragment.getActivity())) {
            SoundPermissionGate.getInstance().showRestriction(fragment.getActivity());
            return;
        }
        if (SubtypeContainer.isInstantiated()) {
            fragment.startActivity(new Intent(fragment.getActivity(), SettingsActivity.class));
        } else {
            // The snackbar is shown only while rootView is attached to a parent and the fragment
            // has an activity; otherwise nothing is shown.
            if (fragment.rootView != null && fragment.getActivity() != null && fragment.rootView.getParent() != null) {
                Snackbar.make(fragment.rootView, R.string.setting_load_failed, Snackbar.LENGTH_SHORT).show();
            }
        }
        // Logging happens whether or not the settings screen opened.
        fragment.getContext();
        EventLogger.logEvent("app_menu", "settings", "item", null, null);
    }
}
