package rentelix;

import com.kika.modulesystem.workman.WorkMan;

import util.PrefStore;

/** Background steps of keyboard panels, picked by kind; 5: the fun panel was shown, its time is stored. */
public final class PanelWorkCallback implements WorkMan.WorkSubmitCallback<Void> {
    private final int kind;

    /**
     * target is not kept; only kind decides what done does.
     */
    public PanelWorkCallback(Object target, int kind) {
        this.kind = kind;
    }

    @Override
    public void done(Void result) {
        if (kind == 5) {
            // Wall-clock milliseconds.
            PrefStore.putLong("pref_emoji_last_show_time", System.currentTimeMillis());
        }
    }
}
