/*
 * Robolectric tests of small helpers. They cover unzipping a pack while skipping an entry whose
 * path leaves the target folder, and writing then reading back a stored object. They also cover
 * the region taken from the default locale, adding a referrer to a store link and the length of
 * the held UUID.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.files.FileUtils;
import app.network.UuidHolder;
import app.util2.ExternalLinks;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unzipExtractsPackButSkipsEntriesLeavingTheTarget() throws Exception {
        File zip = tmp.newFile("pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The entries are a directory, a nested file, an entry that climbs one level above the
            // target and a top-level file. Each file's content is its own name, which makes the
            // readText check simple.
            for (String name : new String[]{"res/", "res/key.png", "../evil.txt", "config.json"}) {
                out.putNextEntry(new ZipEntry(name));
                if (!name.endsWith("/")) out.write(name.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        File target = tmp.newFolder("pack");
        FileUtils.unzip(zip, target.getAbsolutePath());
        assertEquals("res/key.png", FileUtils.readText(new File(target, "res/key.png")));
        assertTrue(new File(target, "config.json").isFile());
        // The ../ entry would resolve to evil.txt in the temporary root, next to the pack folder,
        // so its absence shows the entry was skipped.
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
    }

    @Test
    public void storedObjectReadsBackAndMissingOneIsNull() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing has been written under this name yet, so readObject gives null.
        assertNull(FileUtils.readObject(context, "applied_zallerio", Locale.class));
        assertTrue(FileUtils.writeObject(context, "applied_zallerio", new int[]{3, 5}, false));
        int[] back = (int[]) FileUtils.readObject(context, "applied_zallerio", int[].class);
        assertEquals(5, back[1]);
    }

    @Test
    public void regionIsTheLowerCaseCountryOfTheLocale() {
        // The default locale is shared by the whole JVM, so it is restored in finally to keep
        // later tests unaffected.
        Locale old = Locale.getDefault();
        Locale.setDefault(new Locale("en", "IN"));
        try {
            assertEquals("in", DeviceInfo.getRegion());
        } finally {
            Locale.setDefault(old);
        }
    }

    @Test
    public void playLinksCarryTheReferrerAndUuidHasNoDashes() {
        // The referrer goes in as one query parameter whose value is URL-encoded, so the = inside
        // utm_source=kikatheme_share becomes %3D.
        assertEquals("https://play.google.com/store/apps/details?id=a.b&referrer=utm_source%3Dkikatheme_share",
                ExternalLinks.withReferrer("https://play.google.com/store/apps/details?id=a.b", "kikatheme_share"));
        // 32 characters is the 36-character UUID text with its four dashes removed.
        assertEquals(32, UuidHolder.uuid.length());
    }
}
