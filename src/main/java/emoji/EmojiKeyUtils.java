package emoji;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.startup.AppContext;
import services.ServiceManager;
import services.ServiceType;
import settings.DictStore;

/** Rebuilds the keyboard after a change to its keys (emoji key, split mode, number row). */
public final class EmojiKeyUtils {

    public static void reloadKeyboard() {
        DictStore dictStore = (DictStore) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        // The flag is set before the broadcast so receivers see it; a local broadcast reaches only
        // this process.
        dictStore.keyboardSizeChanged = true;
        LocalBroadcastManager.getInstance(AppContext.getInstance().getContext())
                .sendBroadcast(new Intent("action_refresh_keyboard"));
    }
}
