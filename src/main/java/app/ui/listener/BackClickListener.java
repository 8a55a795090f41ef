/*
 * Click handler that sends any click to the emoticon detail activity's onBackPressed, the same
 * path the system back key takes.
 */
package app.ui.listener;

import android.view.View;

import com.bralerix.emoticon.ui.activity.EmoticonDetailActivity;

public final class BackClickListener implements View.OnClickListener {
    public final EmoticonDetailActivity activity;

    public BackClickListener(EmoticonDetailActivity emoticonDetailActivity) {
        this.activity = emoticonDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
