package themes;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.bralerix.data.model.ThemeList;
import com.bralerix.plugin.manager.App;
import com.bralerix.model.app.ResultData;

import request.RequestManager;

public final class ThemeListLoader {

    /**
     * The result is delivered asynchronously to resultCallback.
     */
    public static void loadThemes(@NonNull String url,
            @NonNull final RequestManager.ResultCallback<ResultData<ThemeList>> resultCallback) {
        // gson is read but not used.
        Gson gson = RequestManager.gson;
        RequestManager.Holder.INSTANCE.getApi(App.getContext()).getThemeList(url)
                .enqueue(resultCallback);
    }
}
