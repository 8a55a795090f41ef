// A plain stand-in for CameraX's Config (no camera device here): options and their values.
package androidx.camera.core.impl;

public interface Config {
    Object retrieveOption(Option option);

    final class Option {
        public final String id;

        public Option(String id) {
            this.id = id;
        }
    }

    interface OptionMatcher {
        boolean onOptionMatched(Option option);
    }
}
