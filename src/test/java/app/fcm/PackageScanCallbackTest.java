/*
 * Robolectric test that a package scan registers only installed packages with the theme naming it
 * looks for. Of three installed packages, only com.emoji.ikeyboard.theme.neon ends up in
 * ThemePackageRegistry, and the registry's state becomes 3. done(null) runs the scan against the
 * shadow package manager before the checks.
 */
package app.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import analytics3.ThemePackageRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageScanCallbackTest {

    /**
     * A bare PackageInfo with only a package name is enough for the scan to see it.
     */
    private static void install(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void scanRegistersInstalledThemePackages() {
        install("com.emoji.ikeyboard.theme.neon");
        install("com.example.notes");
        install("com.ikeyboard.theme.petal.pink");
        new PackageScanCallback().done(null);
        ThemePackageRegistry registry = ThemePackageRegistry.getInstance();
        assertTrue(registry.packages.contains("com.emoji.ikeyboard.theme.neon"));
        assertFalse(registry.packages.contains("com.example.notes"));
        assertFalse(registry.packages.contains("com.ikeyboard.theme.petal.pink"));
        assertEquals(3, registry.state);
    }
}
