/*
 * Process-wide holder for a list of installed packages, a loaded flag and a Context. The single
 * instance lives in the nested holder class and is created when that class is first loaded.
 */
package keyboard.state;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.LinkedList;
import java.util.List;

public final class InstalledPackages {

    public boolean loaded;

    public Context appContext;

    public List<PackageInfo> installedPackages = new LinkedList<>();

    public static final class InstalledPackagesHolder {
        public static InstalledPackages instance = new InstalledPackages();
    }

}
