/*
 * Static helpers for Android file work: closing streams while logging failures, extracting a zip
 * archive into a directory, deleting recursively, creating directories, copying, and reading or
 * writing UTF-8 text and Gson JSON. I/O failures are logged under the tag "a" and returned as
 * false or null rather than thrown; unzip also swallows any other Throwable. readObject reads
 * through readString, which looks only in the app's files dir, so it finds objects that
 * writeObject stored with cache false but not those stored in the cache dir.
 */
package app.files;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipInputStream;

public final class FileUtils {

    /**
     * Only InputStream and OutputStream instances are closed; null and other types are ignored,
     * and an IOException from close is logged, not rethrown.
     */
    public static void closeQuietly(Object object) {
        if (object == null) return;
        if (object instanceof InputStream) {
            try {
                ((InputStream) object).close();
            } catch (IOException e) {
                Log.e("a", "close InputStream Exception:" + e.toString());
            }
        }
        if (object instanceof OutputStream) {
            try {
                ((OutputStream) object).close();
            } catch (IOException e) {
                Log.e("a", "close OutputStream Exception:" + e.toString());
            }
        }
    }

    public static void unzip(File zipFile, String targetDir) {
        FileInputStream fis = null;
        ZipInputStream zipInputStream = null;
        FileOutputStream fos = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            fis = new FileInputStream(zipFile);
            zipInputStream = new ZipInputStream(fis);

            for (ZipEntry zipEntry = zipInputStream.getNextEntry(); zipEntry != null; zipEntry = zipInputStream.getNextEntry()) {
                String fileName = zipEntry.getName();
                // Entry names are joined as-is, so with targetDir /data/t an entry "../x" becomes
                // /data/t/../x, resolves to /data/x, fails the prefix test below and is skipped;
                // appending File.separator also rejects a sibling such as /data/t2 and the target
                // directory itself.
                String filePath = targetDir + "/" + fileName;
                // skip entries that would resolve outside the target directory
                if (!new File(filePath).getCanonicalPath().startsWith(new File(targetDir).getCanonicalPath() + File.separator)) {
                    continue;
                }
                // FileOutputStream does not create parent folders, so a file entry's folder must
                // already exist, for example from an earlier directory entry; if not, opening
                // fails and the catch below ends the whole extraction.
                if (zipEntry.isDirectory()) {
                    //如果是文件夹就先创建
                    new File(targetDir + "/" + fileName).mkdirs();
                } else {
                    //如果是文件就将其解压到对应路径下
                    fos = new FileOutputStream(filePath);
                    bufferedOutputStream = new BufferedOutputStream(fos);
                    int readBytes;
                    // read returns -1 at the end of the current entry, not the archive, so this
                    // loop copies one entry in chunks of up to 256 bytes.
                    byte[] buffer = new byte[256];
                    while ((readBytes = zipInputStream.read(buffer)) != -1) {
                        bufferedOutputStream.write(buffer, 0, readBytes);
                    }
                    // Each entry's streams are closed before the next entry, so only one output
                    // file is open at a time.
                    zipInputStream.closeEntry();
                    bufferedOutputStream.close();
                    fos.close();
                }
            }
            zipInputStream.close();
        } catch (Throwable e) {
            Log.e("a", "unzip Exception:" + e.toString());
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.closeEntry();
                } catch (IOException e) {
                    Log.e("a", "unzip Exception:" + e.toString());
                }
            }
            closeQuietly(bufferedOutputStream);
            closeQuietly(fos);
            closeQuietly(zipInputStream);
            closeQuietly(fis);
        }
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory; only the
     * top-level result is returned, and a child left behind makes its parent's delete return
     * false.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean isAccessible(File file) {
        return exists(file) && file.canRead();
    }

    /**
     * mkdirs also creates missing parents and its result is ignored; a null dir, as getParentFile
     * gives for a bare file name, does nothing.
     */
    public static void ensureExists(File dir) {
        if (dir != null && !dir.isDirectory()) dir.mkdirs();
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    public static File getCacheDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        ensureExists(dir);
        return dir;
    }

    /** App-specific external storage when mounted, else internal files. */
    public static File getStorageDir(Context context, String name) {
        File dir = context.getExternalFilesDir(name);
        // getExternalFilesDir returns null when shared storage is unavailable; the fallback uses
        // the same name under internal files.
        if (dir == null) dir = new File(context.getFilesDir(), name);
        ensureExists(dir);
        return dir;
    }

    public static boolean copyFile(File from, File to) {
        try {
            ensureExists(to.getParentFile());
            // Without REPLACE_EXISTING, Files.copy would throw when the target exists, and this
            // method would return false.
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            Log.e("a", "copyFile Exception:" + e);
            return false;
        }
    }

    /** The file's text, or null when it cannot be read. */
    public static String readText(File file) {
        try {
            // The whole file is read into memory.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e("a", "readText Exception:" + e);
            return null;
        }
    }

    public static String readString(Context context, String name) {
        return readText(new File(context.getFilesDir(), name));
    }

    /** Reads a JSON object written by writeObject under the app's files dir; null if absent. */
    public static Object readObject(Context context, String name, Class<?> type) {
        String json = readString(context, name);
        // A malformed JSON file raises Gson's unchecked JsonSyntaxException, which is not caught
        // here; callers must cast the result to type.
        return json == null ? null : new Gson().fromJson(json, type);
    }

    /** Stores the object as JSON under the app's files dir, or its cache dir when cache is set. */
    public static boolean writeObject(Context context, String name, Object object, boolean cache) {
        // Files.write with default options creates or truncates the file, but the directory
        // holding it must already exist.
        File file = new File(cache ? context.getCacheDir() : context.getFilesDir(), name);
        try {
            Files.write(file.toPath(), new Gson().toJson(object).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            Log.e("a", "writeObject Exception:" + e);
            return false;
        }
    }
}
