package clipboardui;

import util.PrefStore;

/** Posted to the clipboard panel's root after its copy tip was closed (6): the tip stays closed from then on. */
public final class ClipboardTipCloseTask implements Runnable {
    public final Object target;
    public final int type;

    public ClipboardTipCloseTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        // Any other type does nothing. The saved flag makes later panels start with the tip
        // hidden.
        if (type == 6) {
            ((ClipboardPanel) target).tipShown = false;
            PrefStore.putBoolean(ClipboardPanel.KEY_TIP_CLOSED, true);
        }
    }
}
