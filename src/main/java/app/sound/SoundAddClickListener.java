/*
 * Runs the same steps as the local add entry: it hides the keyboard window, switches to the menu
 * board and launches the entry activity at "keyboard_sound" with from_third_sound true. NEW_TASK
 * is required when starting from the application context, and CLEAR_TOP clears activities above an
 * existing instance.
 */
package app.sound;

import android.content.Intent;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.ui.entry.EntryActivity;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import app.startup.AppContext;

public final class SoundAddClickListener implements View.OnClickListener
{
    @Override
    public void onClick(final View v)
    {
        Intent intent;
        LatinIME.instance.hideWindow();
        KeyboardBoards.switchBoard(PanelType.BOARD_MENU);
        // 跳转到声音页面
        intent = EntryActivity.createSourceIntent(AppContext.getInstance().getContext(), "keyboard_sound");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from_third_sound", true);
        AppContext.getInstance().getContext().startActivity(intent);
    }
}
