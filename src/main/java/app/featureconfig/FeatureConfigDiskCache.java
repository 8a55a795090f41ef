/*
 * Keeps one string on disk in a hidden file inside the given directory, with the write time in
 * milliseconds on the first line and the content after it. writeContent produces that layout under
 * a lock, and readContent returns everything after the first line. getLastModified parses the
 * first line and keeps the number in memory until the next write clears it. For example, a file
 * holding "12345", "foo" and "bar" on three lines reads back as "foo\nbar" with a last-modified of
 * 12345.
 */
package app.featureconfig;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

public final class FeatureConfigDiskCache implements Closeable {
    /**
     * Held by writeContent for the whole sequence of preparing and writing the file.
     */
    public final Object lock = new Object();
    public File cacheFile;
    /**
     * Cached first-line timestamp; -1 means not read yet, so getLastModified goes to disk.
     */
    public long lastModified = -1L;

    public FeatureConfigDiskCache(File dir) {
        this.cacheFile = new File(dir, ".feature_config_disk_cache");
    }

    /**
     * Removes any existing cache file and creates missing parent directories, then creates a new
     * empty file. It returns the result of createNewFile, or false if that throws.
     */
    public final boolean prepareFile() {
        File file = this.cacheFile;
        if (file.exists() && this.cacheFile.isFile()) {
            this.cacheFile.delete();
        }
        if (!this.cacheFile.getParentFile().exists()) {
            this.cacheFile.getParentFile().mkdirs();
        }

        if (!this.cacheFile.isFile() || !this.cacheFile.exists()) {
            try {
                var createdNow = this.cacheFile.createNewFile();
                return createdNow;
            } catch (IOException exception) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void close() throws IOException {
        // After close the file reference is null, and readContent then returns null.
        cacheFile = null;
    }

    public final long getLastModified() {
        File file = this.cacheFile;
        if (file.exists() && this.cacheFile.isFile()) {
            // The cached value is returned without touching the disk until writeContent resets it
            // to -1.
            if (this.lastModified != -1L) {
                return this.lastModified;
            } else {
                BufferedReader reader = null;

                try {
                    reader = new BufferedReader(new FileReader(this.cacheFile));
                    String content = reader.readLine();
                    // An empty file or a blank first line is cached as 0.
                    if (TextUtils.isEmpty(content)) {
                        this.lastModified = 0L;
                    } else {
                        this.lastModified = Long.parseLong(content);
                    }
                } catch (Exception exception) {
                    if (Log.isLoggable("FC.Cache", Log.ERROR)) {
                        Log.e("FC.Cache", "Get lastModifiedTime failed!", exception);
                    }

                    // On a read or parse failure 0 is returned but not cached, so the next call
                    // reads the file again.
                    return 0L;
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception exception) {
                            // Ignore
                        }
                    }
                }

                return this.lastModified;
            }
        } else {
            return 0L;
        }
    }

    public final String readContent() {
        File file = this.cacheFile;
        if (file != null && file.exists() && this.cacheFile.isFile()) {
            BufferedReader reader = null;
            String rtn = null;

            try {
                reader = new BufferedReader(new FileReader(this.cacheFile));
                reader.readLine();
                StringBuilder buffer = new StringBuilder();

                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are rejoined with "\n" and no trailing newline, so "\r\n" endings and
                    // a final newline in the written content are not kept.
                    if (buffer.length() > 0) {
                        buffer.append("\n");
                    }

                    buffer.append(line);
                }

                rtn = buffer.toString();
            } catch (Exception exception) {
                if (Log.isLoggable("FC.Cache", Log.ERROR)) {
                    Log.e("FC.Cache", "Read failed!", exception);
                }
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception exception) {
                        // Ignore
                    }
                }
            }

            // Null if reading threw; a file with only the timestamp line gives "".
            return rtn;
        } else {
            return null;
        }
    }

    public final boolean writeContent(String content) {
        BufferedWriter writer = null;
        FileOutputStream outputStream = null;
        boolean rtn = false;
        // The timestamp is taken before waiting for the lock, so it marks when the write was asked
        // for.
        long now = System.currentTimeMillis();
        synchronized (lock) {
            prepareFile();

            try {
                // The stream opens with append set to false, so any old contents are replaced.
                outputStream = new FileOutputStream(this.cacheFile, false);
                writer = new BufferedWriter(new OutputStreamWriter(outputStream));
                writer.write(String.valueOf(now));
                // Clears the cached timestamp so the next getLastModified reads the new first
                // line.
                lastModified = -1L;
                writer.newLine();
                // A null content makes write throw; the failure is logged and false is returned.
                writer.write(content);
                writer.flush();
                rtn = true;
            } catch (Exception exception) {
                if (Log.isLoggable("FC.Cache", Log.ERROR)) {
                    Log.e("FC.Cache", "write failed!", exception);
                }
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception exception) {
                        // Ignore
                    }
                }

                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception ex) {
                        // Ignore
                    }
                }
            }

            return rtn;
        }
    }
}
