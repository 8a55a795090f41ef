/*
 * Receives the theme detail response for a ThemeContentViewModel and copies the theme into it: the
 * theme itself, a download URL, the package name, preview, author and zip size. It then refreshes
 * the unlock state and logs a theme_detail_show event when a source is known. On an error, or when
 * the response carries no theme, it sets the view model's loading flag to true.
 */
package app.content.viewmodel;

import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.event.app.EventLogger;

import analytics3.AnalyticsTracker;

import retrofit2.Response;

/**
 * 主题内容详情
 */
public final class ThemeDetailRequestCallback extends RequestManager.Callback {
    public final ThemeContentViewModel viewModel;

    public ThemeDetailRequestCallback(ThemeContentViewModel themeContentViewModel) {
        this.viewModel = themeContentViewModel;
    }

    @Override
    public final void onError(RequestManager.Error error, String message) {
        // The error kind and message are not inspected.
        viewModel.loading.setValue(true);
    }

    @Override
    public final void onSuccess(Response apiResponse, Object obj) {
        ResultData resultData = (ResultData) obj;
        Theme theme = null;
        Theme theme2 = resultData != null ? (Theme) resultData.data : null;
        if (theme2 != null) {
            ThemeContentViewModel model = viewModel;
            model.mTheme = theme2;
            // Android 9 (API 28) and newer use apk7z_url; older releases use zip_url.
            model.downloadUrl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? theme2.apk7z_url : theme2.zip_url;
            model.packageName = theme2.pkg_name;
            // The intent's VIP flag forces the fetched theme to VIP before refreshState reads it.
            if (model.vipFlag) {
                theme2.vip = true;
            }
            model.preview.setValue(theme2.preview);
            model.authorIconData.setValue((theme2.author != null) ? theme2.author.icon : null);
            MutableLiveData<String> nLive = model.authorNameData;
            Designer author = theme2.author;
            nLive.setValue((author != null) ? author.name : null);
            model.zipSizeData.setValue(theme2.noadZipSize);
            // Runs after downloadUrl and packageName are set, because the state it computes
            // depends on both.
            model.refreshState();
            String str = model.source;
            if (str != null) {
                String eventName = EventLogger.TAG;
                Bundle bundle = new Bundle();
                bundle.putString("source", str);
                AnalyticsTracker.getInstance().logEvent("theme_detail_show", bundle);
            }
        }
        // Reads the same data again; a null theme here means the branch above was skipped, so
        // loading is set to true.
        if (resultData != null) {
            theme = (Theme) resultData.data;
        }
        if (theme == null) {
            viewModel.loading.setValue(true);
        }
    }
}
