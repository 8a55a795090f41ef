/*
 * Follows the same flow as the top-list callback, but for the bottom list. A successful reply is
 * unwrapped from ResultData to ThemeList to a list of themes and converted with
 * ItemKt.toThemeItems. The items are submitted to the fragment's featured adapter and stored in
 * featuredItems, so rebuilding the views does not fetch them again. If any level of the reply is
 * null, the six placeholders keep showing.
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

public final class FeaturedMoreLoadCallback extends RequestManager.Callback {
    public final MoreAppsFragment fragment;

    public FeaturedMoreLoadCallback(final MoreAppsFragment fragment) {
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
                    final ThemeItemAdapter featuredMoreAdapter = this.fragment.featuredMoreAdapter;
                    if (featuredMoreAdapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("featuredMoreAdapter");
                        throw null;
                    }
                    // The adapter copies the items into its own list, while the fragment keeps
                    // this instance as the cache.
                    featuredMoreAdapter.submitThemes(themeItems);
                    this.fragment.featuredItems = themeItems;
                }
            }
        }
    }
}
