package funbottom;

import android.view.KeyEvent;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.red.heartbeat.live.R;

import component.BaseComponent;

/** The fun panel's delete button: removes the character before the cursor. */
public final class DeleteItem extends BaseComponent {
    @Override
    public void bind(Object data) {
        view.findViewById(R.id.fun_bottom_image).setOnClickListener(v -> {
            // With no running keyboard service, the tap does nothing.
            if (LatinIME.instance != null) {
                // A down/up pair of the delete key removes one character per tap.
                LatinIME.instance.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
            }
        });
    }
}
