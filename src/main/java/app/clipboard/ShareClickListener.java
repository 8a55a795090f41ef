/*
 * Shares one clipboard entry's text through the system share chooser and then hides the tip and
 * logs the share. Empty text does nothing at all, so nothing is logged either.
 */
package app.clipboard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.kika.modulesystem.R;

import analytics3.AnalyticsTracker;

import com.bralerix.event.app.EventLogger;

import tips.TipController;

public final class ShareClickListener implements View.OnClickListener {
    final ClipboardPanel.ClipAdapter holder;
    final String text;

    public ShareClickListener(ClipboardPanel.ClipAdapter holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        ClipboardPanel.ClipAdapter panelGroup = holder;
        String text = this.text;
        if (!TextUtils.isEmpty(text)) {
            try {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                // The chooser title comes from the app_name string of the module resources.
                Intent shareIntent = Intent.createChooser(sendIntent, panelGroup.outer.context.getResources().getString(R.string.app_name));
                // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an
                // Activity.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                panelGroup.outer.context.startActivity(shareIntent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(panelGroup.outer.context, panelGroup.outer.context.getString
                        (com.ikeyboard.theme.red.heartbeat.live.R.string.text_share_failed), Toast.LENGTH_SHORT).show();
            }
            TipController.getInstance().hide();
            EventLogger.logEvent("copy_paste_tip", "share", "click", null, null);
            AnalyticsTracker.getInstance().logEvent("copy_paste_tip".concat("_").concat("share"), null);
        }
    }
}
