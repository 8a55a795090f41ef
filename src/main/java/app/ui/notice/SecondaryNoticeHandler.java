package app.ui.notice;

import android.content.Context;
import android.widget.Toast;

import com.ikeyboard.theme.red.heartbeat.live.R;

import handler.BaseNoticeHandler;

/** The keyboard is enabled but not selected: asks the user to switch to it. */
public final class SecondaryNoticeHandler extends BaseNoticeHandler {
    @Override
    public final void handle(Context context, String packageName, boolean waSpecificTheme, boolean tgSpecificTheme) {
        // A short toast is all this state needs; the package and theme flags play no part here.
        Toast.makeText(context, R.string.keyboard_select_notice, Toast.LENGTH_SHORT).show();
    }
}
