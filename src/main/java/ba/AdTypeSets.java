package ba;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Ad types: 0 interstitial, 1 rewarded, 2 app open are fullscreen; 4 native and 7 banner
 * rectangle are shown in a view.
 */
public final class AdTypeSets {
    public static final class Companion {
        /**
         * Membership here decides fullscreen handling; types 4 and 7 stay out of it.
         */
        public static final Set<Integer> fullscreenTypes = new HashSet<>(Arrays.asList(0, 1, 2));
    }
}
