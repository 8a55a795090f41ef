package loader;

import java.util.ArrayList;

/**
 * The ad networks set up at launch, looked up by name.
 */
public final class AdLoaderRegistry {
    public static final ArrayList<AdLoader> loaders = new ArrayList<>();

    public static AdLoader find(String name) {
        for (AdLoader loader : loaders) {
            // The first loader with an equal name wins; null when none matches.
            if (loader.getName().equals(name)) {
                return loader;
            }
        }
        return null;
    }
}
