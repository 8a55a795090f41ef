/*
 * Converts a list of themes into list items, keeping input order and skipping each theme whose
 * package the device's PackageManager can resolve.
 */
package com.bralerix.data.model;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bralerix.plugin.manager.App;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ItemKt {
    // Only themes whose package is not installed on the device are listed.
    public static final List<ThemeItem> toThemeItems(List<Theme> list) {
        ArrayList otherItems;
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Sized to the input count, which is the most items the result can hold.
        ArrayList themeItems = new ArrayList(list.size());
        otherItems = new ArrayList();
        Context context = App.getContext();
        int installed = 0;
        for (Theme theme : list) {
            String packageName = theme.getPackageName();
            try {
                PackageManager packageManager = context.getPackageManager();
                // getPackageInfo throws when the package is not installed, so reaching the next
                // line means it exists; any other exception is also treated as not installed.
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                installed = 1;
            } catch (Exception e) {
                installed = 0;
            }
            if (installed == 0) {
                themeItems.add(new ThemeItem(theme));
            }
        }
        themeItems.addAll(otherItems);
        return themeItems;
    }
}
