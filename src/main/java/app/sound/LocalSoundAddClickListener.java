/*
 * Opens the sound page from the keyboard. It hides the input window, switches to the menu board,
 * then starts the entry activity with source "keyboard_sound" and from_third_sound set. NEW_TASK
 * is needed because the start goes through the application context rather than an activity, and
 * CLEAR_TOP drops activities stacked above an existing one.
 */
package app.sound;

import android.content.Intent;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.ui.entry.EntryActivity;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import app.startup.AppContext;

/**
 * Description：添加声音点击，跳转声音页面
 */
public final class LocalSoundAddClickListener implements View.OnClickListener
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
