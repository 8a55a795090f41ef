/*
 * Click handler that adds the shown emoticon once: it marks the entity with type 1, persists it,
 * refreshes the activity's add button and shows a success toast.
 */
package app.ui.listener;

import android.view.View;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.emoticon.ui.activity.EmoticonDetailActivity;
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity;

import app.emoticon.EmoticonStorage;
import app.keyboard.support.KeyboardBoards;

public final class AddEmoticonClickListener implements View.OnClickListener {
    public final EmoticonDetailActivity activity;

    public AddEmoticonClickListener(EmoticonDetailActivity emoticonDetailActivity) {
        this.activity = emoticonDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        EmoticonEntity emoticonEntity = this.activity.emoticon;
        // An entity already at type 1 is left alone, so repeated taps neither save again nor
        // repeat the toast.
        if (emoticonEntity.type == 1) {
            return;
        }
        emoticonEntity.type = 1;
        EmoticonStorage.save(emoticonEntity);
        this.activity.updateAddButton();
        KeyboardBoards.showToast(R.string.add_success_tip);
    }
}
