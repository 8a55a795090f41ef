/*
 * Holds the app-wide Context and a Handler on the main looper in one static instance, which init
 * fills. The public constructor also builds holders of slot values that getData reads.
 */
package app.startup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    private Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object[] data;

    /** A pop-up's data: its values by slot. */
    public AppContext(Object... data) {
        this.data = data;
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Uses the application context when there is one, so a passed Activity is not held. If
        // getApplicationContext returns null, it keeps the given context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public Handler getHandler() {
        return handler;
    }

    /** The value in that slot, null past the last one. */
    public Object getData(int index) {
        // For example, with three values, index 3 gives null. A negative index still throws
        // ArrayIndexOutOfBoundsException.
        return index < data.length ? data[index] : null;
    }
}
