/*
 * A process-wide singleton that keeps at most one popup current. show dismisses the current popup,
 * reuses the last dismissed one if it has the requested class, or else creates one by reflection,
 * then prepares it and attaches it to the keyboard's popup container. The dismissed popup is held
 * only weakly, so it may be collected and then created again.
 */
package app.popup;

import androidx.annotation.Nullable;

import app.keyboard.support.KeyboardBoards;
import app.startup.AppContext;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import util.ErrorLogger;

public final class PopupManager {

    public volatile static PopupManager instance;
    public WeakReference<Popup> previous;
    public Popup current;

    /**
     * Double-checked locking, where the volatile field makes the new instance visible to other
     * threads.
     */
    public static PopupManager getInstance() {
        if (instance == null) {
            synchronized (PopupManager.class) {
                if (instance == null) {
                    instance = new PopupManager();
                }
            }
        }

        return instance;
    }

    public final void dismissCurrent() {
        synchronized (PopupManager.class) {
            if (current != null) {
                current.dismiss();
                previous = new WeakReference<>(current);
                current = null;
            }
        }
    }

    public final boolean isShowing() {
        return current != null && current.isShowing();
    }

    public final void show(Class popupClass, @Nullable AppContext data) {
        synchronized (PopupManager.class) {
            // Java locks are reentrant, so the nested synchronized block in dismissCurrent does
            // not block here.
            dismissCurrent();
            Object popup;
            // Reuse the last dismissed popup if it has the requested class
            if (previous != null && previous.get() != null && previous.get().getClass() == popupClass) {
                popup = previous.get();
            } else {
                try {
                    // This needs an accessible no-argument constructor; on failure the error is
                    // logged and nothing is shown, although the old popup is already dismissed.
                    popup = popupClass.newInstance();
                } catch (Exception e) {
                    ErrorLogger.log(e);
                    return;
                }
            }

            if (!(popup instanceof Popup)) {
                throw new RuntimeException("class must be KeyboardPop");
            }

            current = (Popup) popup;
            current.prepare();
            current.attach(KeyboardBoards.getPopupContainer(), data);
        }
    }
}
