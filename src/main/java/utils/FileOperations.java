/*
 * Rejects a path that is not an existing regular file with FileNotFoundException, creates the
 * target folder with any missing parents, then leaves the unpacking to FileUtils.unzip.
 */
package utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.files.FileUtils;

/** Unpacks a downloaded zip pack into its folder. */
public final class FileOperations {
    public static void extract(String zipPath, String targetDir) throws IOException {
        File zip = new File(zipPath);
        if (!zip.isFile()) {
            throw new FileNotFoundException(zipPath);
        }
        new File(targetDir).mkdirs();
        FileUtils.unzip(zip, targetDir);
    }
}
