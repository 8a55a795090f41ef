/*
 * Opens the about screen from the owning fragment when clicked, then logs an app-menu "about" item
 * event.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.AboutActivity;

public final class AboutClickListener implements View.OnClickListener {
    public final UserMineFragment owner;

    public AboutClickListener(UserMineFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = owner.getActivity();
        // The intent is built from the fragment's activity, so the fragment should be attached
        // when the click arrives.
        owner.startActivity(new Intent(activity, AboutActivity.class));
        owner.getContext();
        EventLogger.logEvent("app_menu", "about", "item", null, null);
    }

}
