package app.startup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    private Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public Handler getHandler() {
        return handler;
    }
}
