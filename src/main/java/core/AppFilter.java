package core;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AppFilter {
    private Context context;
    private volatile Set<String> filtered = Collections.emptySet();

    public void init(Context context) {
        this.context = context;
    }

    public void load(Runnable onLoaded) {
        filtered = new HashSet<>(context.getSharedPreferences("app_filter", Context.MODE_PRIVATE)
                .getStringSet("packages", Collections.<String>emptySet()));
        if (onLoaded != null) {
            onLoaded.run();
        }
    }

    public boolean isFiltered(String packageName) {
        return filtered.contains(packageName);
    }

    public static final class Holder {
        public static final AppFilter INSTANCE = new AppFilter();
    }
}
