package androidx.core.widget;

import clipboardui.ClipboardPanel;
import util.PrefStore;

/** Posted to the clipboard panel's root after its copy tip was closed (6): the tip stays closed from then on. */
public final class a_2 implements Runnable {
    public final Object target;
    public final int type;

    public a_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 6) {
            ((ClipboardPanel) target).tipShown = false;
            PrefStore.putBoolean(ClipboardPanel.KEY_TIP_CLOSED, true);
        }
    }
}
