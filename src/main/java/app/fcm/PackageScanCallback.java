/*
 * Runs when a submitted WorkMan job is done. It lists the installed packages, adds each new one
 * that PackageFilter accepts to the ThemePackageRegistry package set, then sets the registry's
 * state to 3. If PackageManager cannot return the list, it falls back to running pm list packages
 * in a shell and resolving each listed name. A package is skipped when it, or a theme name built
 * from its last dot segment, is already registered, or when it starts with
 * com.ikeyboard.theme.petal.
 */
package app.fcm;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.kika.modulesystem.workman.WorkMan;

import analytics3.ThemePackageRegistry;
import filter.PackageFilter;
import app.startup.AppContext;
import app.files.FileUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class PackageScanCallback implements WorkMan.WorkSubmitCallback<Class> {
    @Override
    public final void done(Class clz) {
        List<PackageInfo> packages;
        PackageManager pm = AppContext.getInstance().getContext().getPackageManager();
        try {
            packages = pm.getInstalledPackages(0);
        } catch (Exception | NoSuchMethodError ex) {
            ex.printStackTrace();
            //如果不能获取到已安装的程序包列表，那么就直接执行shell命令通过PackageManager来获取各个已安装包信息
            packages = new ArrayList<>();
            getSysPackagesByShell(pm, packages);
        }
        for (PackageInfo packageInfo : packages) {
            if (packageInfo == null) {
                continue;
            }
            String packageName = packageInfo.packageName;
            if (packageName != null && PackageFilter.accept(packageName)) {
                ThemePackageRegistry registry = ThemePackageRegistry.getInstance();
                if (!TextUtils.isEmpty(packageName)) {
                    // A package counts as known if it is registered directly or under the theme prefix
                    boolean known;
                    if (!registry.packages.contains(packageName)) {
                        // Example: com.foo.red gives com.emoji.ikeyboard.theme.red; a name made
                        // only of dots splits to an empty array and counts as unknown.
                        String[] parts = packageName.split("\\.");
                        if (parts != null && parts.length >= 1) {
                            String themeName = "com.emoji.ikeyboard.theme." + parts[parts.length - 1];
                            known = registry.packages.contains(themeName) || registry.packages.contains(packageName);
                        } else {
                            known = false;
                        }
                    } else {
                        known = true;
                    }
                    if (!known && !packageName.startsWith("com.ikeyboard.theme.petal")) {
                        registry.packages.add(packageName);
                    }
                }
            }
        }
        // Set once the loop ends, including when the package list came back empty.
        ThemePackageRegistry.getInstance().state = 3;
    }

    private void getSysPackagesByShell(PackageManager pm, List<PackageInfo> result) {
        // 执行shell命令getSysPackages
        Process process = null;
        BufferedReader reader = null;

        try {
            process = Runtime.getRuntime().exec("pm list packages");
            reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            String line;

            /*
             * Each line is a package name with the prefix "package:"
             * prepended. We strip this out.
             */
            while ((line = reader.readLine()) != null) {
                // Keeps the text after the first colon; a line with no colon is kept whole because
                // indexOf returns -1.
                line = line.substring(line.indexOf(':') + 1);
                // getPackageInfo throws for a name it cannot resolve; the catch below then ends
                // the loop and keeps the packages already added.
                PackageInfo packageInfo = pm.getPackageInfo(line, PackageManager.GET_ACTIVITIES);
                result.add(packageInfo);
            }

            // Waits for the shell to exit only after its output has been read to the end.
            process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                FileUtils.closeQuietly(reader);
            }
        }
    }
}
