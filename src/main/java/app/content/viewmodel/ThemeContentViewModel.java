/*
 * Backs a theme detail screen. The constructor resolves a theme key and package name from the
 * launching intent and sets a default cost, then either sets loading to true or requests the theme
 * detail. The request's callback fills the preview, author and size LiveData and calls
 * refreshState. downloadTheme needs both a download URL and a package name; it records the package
 * with ThemeSyncManager, restarts that manager's sync task and starts the download service.
 * refreshState maps the current theme, availability, sync membership and running download tasks to
 * a ThemeUnlockState. Each ...View field is the same LiveData object as its data field.
 */
package app.content.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.model.app.Item;
import com.bralerix.request.RequestManager;
import com.bralerix.service.PackThemeDownloadService;

import java.util.ArrayList;
import java.util.List;

import app.download.DownloadManager;
import app.startup.AppContext;
import config.ConfigManager;
import kotlin.text.StringsKt;
import core.AppFilter;
import app.theme.AppInfoProvider;
import themesync.ThemeSyncManager;

public final class ThemeContentViewModel extends ViewModel {
    public final MutableLiveData<String> preview = new MutableLiveData<>();
    public final MutableLiveData previewView;

    public final MutableLiveData<String> authorIconData = new MutableLiveData<>();
    public final MutableLiveData authorIconView;

    public final MutableLiveData<String> authorNameData = new MutableLiveData<>();
    public final MutableLiveData authorNameView;

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public final MutableLiveData loadingView;

    public MutableLiveData<ThemeUnlockState> detailState = new MutableLiveData<>();
    public MutableLiveData detailStateView;

    public MutableLiveData<Integer> costData = new MutableLiveData<>();

    public MutableLiveData<Long> zipSizeData;
    public final MutableLiveData zipSizeView;

    public final MutableLiveData<String> toastData = new MutableLiveData<>();
    public final MutableLiveData toastView;
    public final MutableLiveData<Integer> costValueData = new MutableLiveData<>();
    public final MutableLiveData costValueView;

    public final MutableLiveData<Boolean> freeData = new MutableLiveData<>();
    public final MutableLiveData freeView;

    public final MutableLiveData<Designer> designerData = new MutableLiveData<>();
    public final MutableLiveData designerView;


    public final MutableLiveData<Boolean> vipData = new MutableLiveData<>();
    public final MutableLiveData vipView;

    public MutableLiveData<Boolean> rewardData;
    public final MutableLiveData rewardView;

    /**
     * Replaced by the fetched theme in the detail callback; refreshState does nothing while this
     * is null.
     */
    public Theme mTheme;
    public final Designer designer;
    /**
     * Set only by the detail callback, so until a fetch succeeds downloadTheme returns early.
     */
    public String downloadUrl;
    public String packageName;
    public String source;
    /**
     * From key_for_vip; when true, the detail callback marks the fetched theme as VIP before
     * refreshing state.
     */
    public boolean vipFlag;


    public ThemeContentViewModel(Intent intent) {
        previewView = preview;
        authorIconView = authorIconData;
        authorNameView = authorNameData;
        loadingView = loading;

        detailStateView = detailState;
        // Chained assignment: zipSizeData and zipSizeView refer to the same new LiveData.
        zipSizeView = zipSizeData = new MutableLiveData<>();
        toastView = toastData;
        costValueView = costValueData;
        freeView = freeData;
        designerView = designerData;
        vipView = vipData;
        rewardView = rewardData = new MutableLiveData<>();

        final String cost = ConfigManager.getInstance().getString("cost_theme");
        // Falls back to 400 when the cost_theme config value is null or blank; any other text is
        // parsed with Integer.valueOf, which throws NumberFormatException if it is not an integer.
        costData.setValue((cost == null || StringsKt.isBlank(cost)) ? 400 : Integer.valueOf(cost));

        Item item = intent.getParcelableExtra("key_item");
        mTheme = (Theme) intent.getSerializableExtra("key_theme");
        source = intent.getStringExtra("key_source");
        // Key precedence is the theme extra's key, then the item's key, then the plain key extra;
        // for example, with no theme but an item present, item.key is used even if a key extra
        // also exists.
        String key;
        if (mTheme != null) {
            key = mTheme.key;
        } else if (item != null) {
            key = item.key;
        } else {
            key = intent.getStringExtra("key");
        }
        // The package name follows the same precedence as the key.
        if (mTheme != null) {
            packageName = mTheme.pkg_name;
        } else if (item != null) {
            packageName = item.pkgName;
        } else {
            packageName = intent.getStringExtra("package_name");
        }
        vipFlag = intent.getBooleanExtra("key_for_vip", false);
        designer = intent.getParcelableExtra("key_designer");
        // With no key there is nothing to fetch, so loading is set to true, the same value the
        // callback sets on an error or an empty result.
        if (key == null || StringsKt.isBlank(key)) {
            loading.setValue(true);
        } else {
            // Runs asynchronously; the callback keeps this view model and updates it when the
            // response arrives.
            RequestManager.getInstance().getApi().getThemeDetail(key).enqueue(new ThemeDetailRequestCallback(this));
        }
    }

    /**
     * Returns without effect unless both downloadUrl and packageName are non-blank.
     */
    public void downloadTheme() {
        if (downloadUrl == null || StringsKt.isBlank(downloadUrl)
                || packageName == null || StringsKt.isBlank(packageName)) {
            return;
        }
        ThemeSyncManager syncManager = ThemeSyncManager.getInstance();
        // When sync is disabled the package is not recorded, but the download below still starts.
        if (syncManager.enabled) {
            // packageNames is a List, so calling this twice for one package adds it twice.
            syncManager.packageNames.add(packageName);
            AsyncTask syncTask = syncManager.syncTask;
            // Any running task is cancelled with interruption and dropped before a new one is
            // started.
            if (syncTask != null) {
                syncTask.cancel(true);
                syncManager.syncTask = null;
            }
            // restart the sync with a snapshot of the pending packages
            (syncManager.syncTask = new ThemeSyncManager.SyncTask())
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new List[]{new ArrayList<>(syncManager.packageNames)});
        }
        Context context = AppContext.getInstance().getContext();
        PackThemeDownloadService.startDownload(context, downloadUrl, packageName);
    }

    /**
     * Checks in order and stops at the first match: APPLIED if the current theme has this package,
     * APPLY if AppFilter reports it available, then DOWNLOADING or DOWNLOAD if the package is in
     * the sync list (depending on whether a download task exists for downloadUrl), then
     * REWARD_UNLOCK for VIP themes, and otherwise FREE.
     */
    public void refreshState() {
        if (mTheme == null) {
            return;
        }
        AppFilter appFilter = AppFilter.Blocklist.instance;
        AppInfoProvider appliedTheme = appFilter.currentTheme;
        // An empty packageName never counts as applied, even if the current theme's package name
        // is also empty.
        if (appliedTheme != null && !TextUtils.isEmpty(packageName)
                && TextUtils.equals(packageName, appFilter.currentTheme.packageName)) {
            detailState.setValue(ThemeUnlockState.APPLIED);
            return;
        }
        if (appFilter.isThemeAvailable(packageName)) {
            detailState.setValue(ThemeUnlockState.APPLY);
            return;
        }
        List<String> syncPackages = ThemeSyncManager.getInstance().packageNames;
        if (syncPackages != null && syncPackages.contains(packageName)) {
            if (DownloadManager.ManagerHolder.INSTANCE.findTask(downloadUrl) != null) {
                detailState.setValue(ThemeUnlockState.DOWNLOADING);
            } else {
                detailState.setValue(ThemeUnlockState.DOWNLOAD);
            }
            return;
        }
        if (mTheme.isVIP()) {
            detailState.setValue(ThemeUnlockState.REWARD_UNLOCK);
            return;
        }
        detailState.setValue(ThemeUnlockState.FREE);
    }
}
