/*
 * Handles the reply to the request for the top list. It unwraps ResultData to a ThemeList,
 * converts the themes to ThemeItems, and pushes them into the fragment's top adapter. It also
 * caches them on the fragment, so a later initViews reuses them instead of asking again. If the
 * wrapper, the list or its themes is null, the reply is ignored and the placeholders stay.
 */
package app.theme.more;

import com.bralerix.data.model.ItemKt;
import com.bralerix.data.model.Theme;
import com.bralerix.data.model.ThemeItem;
import com.bralerix.data.model.ThemeList;
import com.bralerix.model.app.ResultData;

import java.util.List;

import retrofit2.Response;

import com.bralerix.request.RequestManager;

public final class CustomizeMoreLoadCallback extends RequestManager.Callback {
    public final MoreAppsFragment fragment;

    public CustomizeMoreLoadCallback(final MoreAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(final Response apiResponse, final Object o) {
        final ResultData resultData = (ResultData) o;
        if (resultData != null) {
            final ThemeList themeList = (ThemeList) resultData.getData();
            if (themeList != null) {
                final List<Theme> themes = themeList.getThemes();
                if (themes != null) {
                    final List<ThemeItem> themeItems = ItemKt.toThemeItems(themes);
                    final ThemeItemAdapter customizeMoreAdapter = this.fragment.customizeMoreAdapter;
                    // The adapter is assigned in initViews before loadThemes is called. If it is
                    // still null, the Kotlin uninitialized-property exception is thrown instead of
                    // dropping the data.
                    if (customizeMoreAdapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("customizeMoreAdapter");
                        throw null;
                    }
                    customizeMoreAdapter.submitThemes(themeItems);
                    this.fragment.customizeItems = themeItems;
                }
            }
        }
    }
}
