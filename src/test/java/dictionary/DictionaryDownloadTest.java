/*
 * Simulates finished dictionary downloads. The helper writes a four-byte file at the download
 * path, or leaves none, and fires ObvoBexNotifier.onFinished. It then waits on the manager's
 * executor and reads back the local entry for the locale. The tests check that a newer version
 * replaces an older record, an older one does not, and a missing file records nothing.
 */
package dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.obvobex.ObvoBexNotifier;
import com.bralerix.model.app.DictInfo;
import com.bralerix.model.app.DictLocalInfo;
import com.bralerix.model.app.ObvoBexData;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DictionaryDownloadTest {
    private DictLocalInfo download(String locale, int version, boolean withFile) throws Exception {
        Context context = DictionaryManager.getInstance(RuntimeEnvironment.getApplication()).context;
        DictInfo info = new DictInfo();
        info.locale = locale;
        info.version = version;
        // The declared size equals the four bytes written below.
        info.size = 4;
        File dir = DictPaths.getRootDir(context);
        dir.mkdirs();
        File file = new File(dir, DictPaths.getDownloadFileName(info));
        // Deleting first stops a file left by an earlier call from being found in the
        // withFile=false case.
        file.delete();
        if (withFile) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[4]);
            }
        }
        new ObvoBexNotifier(new ObvoBexData(info, locale), locale).onFinished(null, null);
        // Waits on an empty task on the manager's executor, so work queued there earlier has run
        // before the local infos are read.
        DictionaryManager.getInstance(context).executor.submit(() -> { }).get();
        for (DictLocalInfo local : DictionaryInfoHelper.loadLocalDictInfos(context)) {
            if (locale.equals(local.usingLocale)) {
                return local;
            }
        }
        return null;
    }

    @Test
    public void finishedDownloadIsRecordedAndANewerOneReplacesIt() throws Exception {
        // Resetting the static localDictInfos keeps entries from another test out of this one.
        DictionaryInfoHelper.localDictInfos = null;
        assertEquals(2, download("fr", 2, true).version);
        assertEquals(5, download("fr", 5, true).version);
        // Version 3 arriving after 5 leaves 5 recorded, so an older download does not replace a
        // newer one.
        assertEquals(5, download("fr", 3, true).version);
    }

    @Test
    public void downloadWithoutAValidFileRecordsNothing() throws Exception {
        DictionaryInfoHelper.localDictInfos = null;
        assertNull(download("de", 7, false));
    }
}
