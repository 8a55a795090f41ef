/*
 * Checks a pair of path strings held in public fields, which callers set before calling isValid.
 * Which checks run depends on the OS release, and FileUtils decides about the primary path on the
 * older releases.
 */
package app.io;

import android.os.Build;
import android.text.TextUtils;

import java.io.File;

import app.files.FileUtils;

public final class PathValidator {

    public String primaryPath;
    public String secondaryPath;

    // Both paths must be set; below Android 9 the primary path must also pass the file check
    public final boolean isValid() {
        boolean flag = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            boolean flag2;
            if (!TextUtils.isEmpty(primaryPath) && !TextUtils.isEmpty(secondaryPath)) {
                // Reached only when both strings are non-empty, so the File is never built from an
                // empty path.
                flag2 = FileUtils.isAccessible(new File(primaryPath));
            } else {
                flag2 = false;
            }
            if (flag2) {
                flag = true;
            }
            return flag;
        }

        if (!TextUtils.isEmpty(primaryPath) && !TextUtils.isEmpty(secondaryPath)) {
            return true;
        }
        return false;
    }
}
