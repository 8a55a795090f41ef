/*
 * Handles the language item in UserMineFragment. If SoundPermissionGate reports a restriction, it
 * shows that instead; if no LatinIME instance exists, it does nothing. Otherwise it starts
 * LanguageChooserActivity in a new task with clear-top and reset flags, then logs the click.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.LanguageChooserActivity;
import com.android.inputmethod.latin.LatinIME;

import analytics3.SoundPermissionGate;

public final class LanguageClickListener implements View.OnClickListener {
    public final UserMineFragment fragment;

    public LanguageClickListener(UserMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A restricted state returns before any navigation or event logging.
        if (SoundPermissionGate.getInstance().isRestricted(fragment.getActivity())) {
            SoundPermissionGate.getInstance().showRestriction(fragment.getActivity());
            return;
        }
        // Without a running input method instance, the click is ignored and no event is logged.
        if (LatinIME.instance == null) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        int flag = LanguageChooserActivity.flag;
        Intent intent = new Intent();
        intent.setClass(activity, LanguageChooserActivity.class);
        // setFlags replaces any flags already on the
        // intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        fragment.startActivity(intent);
        fragment.getContext();
        EventLogger.logEvent("app_menu", "language", "item", null, null);
    }
}
