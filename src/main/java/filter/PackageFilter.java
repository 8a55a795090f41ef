package filter;

import java.util.Arrays;

/** Accepts the package names of keyboard theme apps: those with a "theme" name segment. */
public final class PackageFilter {

    public static boolean accept(String packageName) {
        // A whole segment must equal "theme": "a.theme.b" passes, "a.themes.b" does not.
        return Arrays.asList(packageName.split("\\.")).contains("theme");
    }
}
