/*
 * Builds a plain-text share message from a formatted string resource plus a fixed store link,
 * opens the system chooser from the fragment, and logs a share event.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;

public final class ShareOnClickListener implements View.OnClickListener {

    public final UserMineFragment fragment;


    public ShareOnClickListener(UserMineFragment userMineFragment) {
        fragment = userMineFragment;
    }

    @Override
    public final void onClick(View v) {
        // Any failure while building or launching is printed and swallowed, such as getString on a
        // detached fragment or no app to receive the intent.
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            String content = fragment.getString(R.string.about_share_content,
                    fragment.getString(com.kika.modulesystem.R.string.app_name));
            content += "https://play.google.com/store/apps/details?id=com.ikeyboard.theme.red.heartbeat.live";
            share.putExtra(Intent.EXTRA_TEXT, content);
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(Intent.createChooser(share, fragment.getResources()
                    .getString(R.string.title_about)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logged even when the chooser could not be opened.
        EventLogger.logEvent("app_menu", "share", "item", null, null);
    }
}
