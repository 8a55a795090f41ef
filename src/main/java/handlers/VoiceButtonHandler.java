/*
 * The tap handler checks the runtime permission first, so no switch happens until it is granted.
 * It then scans each enabled input method's enabled subtypes, implicit ones included, in the order
 * the system lists them. It switches LatinIME to the first subtype whose mode is "voice".
 */
package handlers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.red.heartbeat.live.R;

import app.popup.PermissionPopup;
import app.popup.PopupManager;
import app.startup.AppContext;
import component.BaseComponent;

/**
 * The voice button: without the microphone permission it asks for it in the permission pop-up;
 * with it, it hands input to an enabled voice input method.
 */
public class VoiceButtonHandler extends BaseComponent implements View.OnClickListener {
    @Override
    public void bind(Object data) {
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // The AppContext carries the permission array, then the content text, then the title.
            PopupManager.getInstance().show(PermissionPopup.class, new AppContext(new String[]{Manifest.permission.RECORD_AUDIO},
                    context.getString(R.string.voice_permission_content), context.getString(R.string.voice_permission_title)));
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            // Passing true also lists implicitly enabled subtypes.
            for (InputMethodSubtype subtype : imm.getEnabledInputMethodSubtypeList(info, true)) {
                // If LatinIME has no instance the loop keeps looking but never switches. When no
                // voice subtype is found, the tap does nothing.
                if ("voice".equals(subtype.getMode()) && LatinIME.instance != null) {
                    LatinIME.instance.switchInputMethod(info.getId(), subtype);
                    return;
                }
            }
        }
    }
}
