/*
 * Handles a tap on an online theme card in the keyboard menu. It shows the menu board, opens the
 * theme either as a link or in the entry screen, then hides the keyboard window and notifies the
 * adapter. Any exception in this sequence is logged and swallowed, so a failed launch leaves the
 * window open.
 */
package app.theme.list;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.ui.entry.EntryActivity;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import app.util2.ExternalLinks;

public final class ThemeMoreClickListener implements View.OnClickListener {
    public final MenuThemeAdapter adapter;
    public final Theme theme;

    public ThemeMoreClickListener(final MenuThemeAdapter adapter, final Theme theme) {
        this.adapter = adapter;
        this.theme = theme;
    }

    @Override
    public final void onClick(final View v) {
        MenuThemeAdapter adapter = this.adapter;
        Theme theme = this.theme;

        try {
            Context context = v.getContext();
            KeyboardBoards.showBoard(PanelType.BOARD_MENU);
            // Local-data themes open their download_url as a link with a fixed extra parameter;
            // other themes go to EntryActivity with the theme and its source in the extras.
            if (theme.isLocalData) {
                ExternalLinks.openUrl(context, theme.download_url, "KeyboardMenuMoreTheme%26utm_content%3Dcontoso2019");
            } else {
                Intent intent = new Intent(context, EntryActivity.class);
                intent.putExtra("key_theme", theme);
                intent.putExtra("key_source", "keyboard_more_theme");
                intent.putExtra("key_source_from_more_theme", true);
                // The context belongs to views inflated from the input method service, not from an
                // activity, so FLAG_ACTIVITY_NEW_TASK is required to start an activity;
                // FLAG_ACTIVITY_CLEAR_TASK clears that task before the entry screen starts.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("from_third", true);
                context.startActivity(intent);
            }
            adapter.ime.hideWindow();
            adapter.onMenuDismissed();
        } catch (Exception e) {
            try {
                // The logging call is itself guarded, so nothing thrown here escapes the click
                // handler.
                Log.e("northwind", null, e);
            } catch (Throwable ignored) {
            }
        }
    }
}
