/*
 * Handles a successful response carrying a download list of keyboard entries. It copies their
 * package names into each pending download-list matcher held in the shared state cache. Afterwards
 * it sends a local keyboard-match-changed broadcast and clears the cache's loaded flag.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kikatech.theme.core.config.model.DownloadList;
import com.kikatech.theme.core.config.model.KeyboardInfo;
import app.startup.AppContext;
import com.bralerix.model.app.ResultData;

import java.util.Collections;
import java.util.List;

import com.bralerix.request.RequestManager;
import retrofit2.Response;
import keyboard.state.StateCache;
import matcher.DownloadListMatcher;
import matcher.KeyboardInfoComparator;
import matcher.KeyboardMatcher;

public final class KeyboardMatchHandler extends RequestManager.Callback {
    @Override
    public final void onSuccess(Response apiResponse, Object obj) {
        ResultData resultData = (ResultData) obj;
        List<KeyboardInfo> keyboardInfoList = null;
        if (resultData != null) {
            DownloadList downloadList = (DownloadList) resultData.getData();
            keyboardInfoList = downloadList != null ? downloadList.downloadList : null;
        }
        // A missing result, missing download list or null list ends here, so no broadcast is sent
        // and the loaded flag is left as it was.
        if (keyboardInfoList == null) {
            return;
        }
        StateCache stateCache = StateCache.StateCacheHolder.instance;
        Context context = AppContext.getInstance().getContext();
        for (KeyboardMatcher item : stateCache.pending) {
            if (item instanceof DownloadListMatcher) {
                DownloadListMatcher matchItem = (DownloadListMatcher) item;
                // An empty list leaves this matcher's existing names untouched, but the broadcast
                // below is still sent.
                if (!keyboardInfoList.isEmpty()) {
                    // Sorting with the comparator before copying fixes the order of the matcher's
                    // package names; the list is sorted again for every matching item.
                    Collections.sort(keyboardInfoList, new KeyboardInfoComparator());
                    // Names are replaced, not merged, and null entries or empty package names are
                    // skipped, so a matcher may end up with fewer names than the list has entries.
                    matchItem.packageNames.clear();
                    for (KeyboardInfo keyboardInfo : keyboardInfoList) {
                        if (keyboardInfo != null) {
                            String str = keyboardInfo.appPkgName;
                            if (!TextUtils.isEmpty(str)) {
                                matchItem.packageNames.add(str);
                            }
                        }
                    }
                }
            }
        }
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("com.bralerix.action.KEYBOARD_MATCH_CHANGED"));
        // Cleared only after the broadcast, marking the cached state as not loaded.
        stateCache.stateLoaded = false;
    }

}
