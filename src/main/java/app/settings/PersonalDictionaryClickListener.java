/*
 * Handles the personal dictionary item. After the same SoundPermissionGate check as the other menu
 * items, it opens the platform user dictionary settings screen through its intent action in a new
 * task, then logs the click.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import com.bralerix.event.app.EventLogger;

import analytics3.SoundPermissionGate;

public final class PersonalDictionaryClickListener implements View.OnClickListener {
    public final UserMineFragment fragment;

    public PersonalDictionaryClickListener(UserMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A restricted state returns before the intent is sent, so no event is logged.
        if (SoundPermissionGate.getInstance().isRestricted(fragment.getActivity())) {
            SoundPermissionGate.getInstance().showRestriction(fragment.getActivity());
            return;
        }
        fragment.getActivity();
        Intent intent = new Intent();
        intent.setAction("android.settings.USER_DICTIONARY_SETTINGS");
        // NEW_TASK is added to any existing flags, not replacing them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
        fragment.getContext();
        EventLogger.logEvent("app_menu", "personal_dictionary", "item", null, null);
    }
}
