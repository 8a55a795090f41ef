// A plain stand-in for CameraX's CaptureRequestOptions (no camera device here): a builder copies options in.
package androidx.camera.camera2.interop;

import androidx.camera.core.impl.Config;

import java.util.HashMap;
import java.util.Map;

public final class CaptureRequestOptions {

    public static final class Builder {
        public final Map<Config.Option, Object> options = new HashMap<>();

        public static boolean a(Builder builder, Config config, Config.Option option) {
            builder.options.put(option, config.retrieveOption(option));
            return true;
        }
    }
}
