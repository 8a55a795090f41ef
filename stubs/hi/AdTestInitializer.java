// A stand-in for the attribution SDK that takes ad revenue (not served here): it keeps what it is given, locally.
package hi;

import android.content.Context;

import tracking.InitConfig;

public final class AdTestInitializer {
    public static InitConfig config;

    public static void init(Context context, InitConfig config) {
        if (config.key == null || config.key.isEmpty()) {
            throw new IllegalArgumentException("missing key");
        }
        AdTestInitializer.config = config;
    }
}
