/*
 * Gets the store's recommended themes for the theme menu as a list, or an empty list when the
 * request fails with an I/O error or returns no list. The request runs synchronously on whatever
 * thread calls run.
 */
package app.bundles;

import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.kika.modulesystem.workman.WorkMan;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Fetches the store's recommended themes for the keyboard's theme menu; none when offline.
 */
public final class ThemeLoadTask implements WorkMan.WorkTask<Void, List<Theme>> {
    public static final ThemeLoadTask INSTANCE = new ThemeLoadTask();

    @Override
    public List<Theme> run(Void input) {
        try {
            // execute() blocks until the response arrives. A missing body, data or theme list at
            // any level falls through to the empty list.
            ResultData<ThemeList> result = RequestManager.getInstance().getApi().fetchThemeList("recommend").execute().body();
            if (result != null && result.data != null && result.data.themeList != null) {
                return result.data.themeList;
            }
        } catch (IOException e) {
        }
        // Only IOException is caught here; any other exception thrown by the request reaches the
        // caller.
        return Collections.emptyList();
    }
}
