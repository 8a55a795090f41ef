/*
 * Stateless static helpers; only post touches an event bus, and only the one passed in.
 */
package viewutil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.event.EventMsg;

import org.greenrobot.eventbus.EventBus;

/**
 * Small shared helpers: item-view inflation, posting an EventMsg, and log-text building.
 */
public final class EventBusPoster {

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // The inflater comes from the parent's context, while root supplies layout params and the
        // view is attached to it only when attachToRoot is true.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static void post(int type, Object data, EventBus bus) {
        // Each call wraps type and data in a new EventMsg.
        bus.post(new EventMsg(type, data));
    }

    public static String concat(String a, int b, String c, int d, String e) {
        return a + b + c + d + e;
    }

    public static String appendInt(String prefix, int value) {
        return prefix + value;
    }
}
