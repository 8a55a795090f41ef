/*
 * Runs after a dictionary download to register it. It builds a DictLocalInfo from the download
 * data and confirms the file exists under its locale-based name. It then updates the local info
 * list, persists it and tells the manager it was installed. manager.prepare() is called first, and
 * the local list comes from DictionaryInfoHelper.loadLocalDictInfos.
 */
package dictionary;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bralerix.model.app.ObvoBexData;
import com.bralerix.model.app.DictLocalInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import settings.DictStore;

public final class ObvoBexCompleteTask implements Runnable {

    public final DictionaryManager manager;
    public final ObvoBexData downloadData;

    public ObvoBexCompleteTask(DictionaryManager manager, ObvoBexData downloadData) {

        this.manager = manager;
        this.downloadData = downloadData;
    }

    @Override
    public void run() {
        manager.prepare();
        if (Log.isLoggable("DictionaryManager", Log.VERBOSE)) {
            Log.v("DictionaryManager", "onDictionaryDownloaded " + downloadData.toString());
        }

        DictLocalInfo dictLocalInfo = new DictLocalInfo(
                downloadData.dictInfo.engineType,
                downloadData.toDownLocale,
                downloadData.dictInfo.locale,
                downloadData.dictInfo.version, downloadData.dictInfo.dictType, downloadData.dictInfo.isABTestDict,
                DictPaths.getDownloadFileName(downloadData.dictInfo),
                downloadData.dictInfo.size);

        // Flag 2 searches only by locale file name. A wrong-sized file is deleted there, and the
        // task then returns without notifying the manager.
        final File downloadFile = DictionaryInfoHelper.findDictFile(manager.context, dictLocalInfo, 2);

        if (downloadFile == null) {
            return;
        }

        Context context = manager.context;
        final List<DictLocalInfo> newLocalInfos = new ArrayList<>();
        DictLocalInfo toRemoveInfo = null;
        boolean contains = false;
        for (DictLocalInfo localInfo: DictionaryInfoHelper.loadLocalDictInfos(context)){
            if (localInfo.engineType == dictLocalInfo.engineType
                    && localInfo.dictType == dictLocalInfo.dictType
                    && TextUtils.equals(localInfo.usingLocale, dictLocalInfo.usingLocale)) {
                contains = true;
                // The downloaded dictionary is newer, drop the old info.
                if (localInfo.version < dictLocalInfo.version) {
                    toRemoveInfo = localInfo;
                } else {
                    newLocalInfos.add(localInfo);
                }
            } else {
                newLocalInfos.add(localInfo);
            }
        }
        // Saved only when the download is new for its engine, type and locale, or newer than the
        // stored entry. Otherwise the list is left unchanged, but onDictionaryInstalled is still
        // called below.
        if ((toRemoveInfo != null) || !contains) {
            newLocalInfos.add(dictLocalInfo);
            // sp New DictLocalInfo
            DictStore.saveLocalDictInfo(DictionaryInfoHelper.toJsonString(newLocalInfos));
            // Replaces the cached list, so later loadLocalDictInfos calls return it without
            // reloading.
            DictionaryInfoHelper.localDictInfos = newLocalInfos;
        }

        File oldFile = null;
        if (toRemoveInfo != null) {
            // The old path is the root dir plus the replaced entry's locale file name, and it is
            // passed on only if that file exists.
            final File oldParentFile = DictPaths.getRootDir(manager.context);
            oldFile = new File(oldParentFile, DictPaths.getLocaleFileName(toRemoveInfo));
        }
        if (oldFile != null && oldFile.exists()) {
            manager.onDictionaryInstalled(dictLocalInfo,
                    oldFile.getAbsolutePath());
        } else {
            manager.onDictionaryInstalled(dictLocalInfo, null);
        }
    }
}
