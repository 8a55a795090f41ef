/*
 * Keeps one lazily created manager per process, holding a context and a single-thread executor.
 * prepare loads the local dictionary infos, and onDictionaryInstalled updates the lookup tables in
 * DictionaryInfoHelper.
 */
package dictionary;

import android.content.Context;

import com.bralerix.model.app.DictLocalInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DictionaryManager {
    private static DictionaryManager instance;

    public final Context context;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    private DictionaryManager(Context context) {
        // The application context is kept so that the singleton does not hold on to an activity;
        // the passed context is used only when there is no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * synchronized so that two first calls at the same moment cannot create two managers; later
     * calls ignore their context argument.
     */
    public static synchronized DictionaryManager getInstance(Context context) {
        if (instance == null) {
            instance = new DictionaryManager(context);
        }
        return instance;
    }

    /** Marks a newly installed dictionary file as known and valid; its file replaced oldPath's. */
    public void onDictionaryInstalled(DictLocalInfo info, String oldPath) {
        DictionaryInfoHelper.invalidFileNames.remove(info.dictFileName);
        DictionaryInfoHelper.localInfoByFileName.put(info.dictFileName, info);
    }

    public void prepare() {
        DictionaryInfoHelper.loadLocalDictInfos(context);
    }
}
