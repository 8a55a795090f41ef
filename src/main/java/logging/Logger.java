package logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Writes a report under the app's files folder, one file per key. */
public final class Logger {

    public static void write(String key, String text) {
        File dir = new File(AppLogger.application.getFilesDir(), "reports");
        // The mkdirs result is ignored; a missing folder surfaces as the IOException below.
        dir.mkdirs();
        // Overwrites any earlier report under the same key.
        try (FileOutputStream out = new FileOutputStream(new File(dir, key))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
