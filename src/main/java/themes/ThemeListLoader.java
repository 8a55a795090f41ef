/*
 * Requests the theme list at a given URL through the shared request API by enqueueing the call,
 * and the caller's callback receives the ResultData outcome.
 */
package themes;

import androidx.annotation.NonNull;

import com.bralerix.data.model.ThemeList;
import com.bralerix.model.app.ResultData;

import com.bralerix.request.RequestManager;

public final class ThemeListLoader {

    public static void loadThemes(@NonNull String url,
            @NonNull final RequestManager.Callback<ResultData<ThemeList>> resultCallback) {
        RequestManager.getInstance().getApi().loadThemeList(url)
                .enqueue(resultCallback);
    }
}
