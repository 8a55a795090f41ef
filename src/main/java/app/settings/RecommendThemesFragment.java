/*
 * Builds a two-column grid in code and fills it from one "recommend" theme-list request started in
 * onCreateView. When the reply arrives, each theme is added unless its package is installed or
 * filtered, and the whole list is then redrawn once.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;

import app.theme.list.DailyThumbAdapter;
import core.AppFilter;
import retrofit2.Response;
import utils.PackageUtils;

/**
 * The recommended themes, two to a row, leaving out installed and filtered packages; a card opens
 * the theme's detail.
 */
public final class RecommendThemesFragment extends Fragment {
    public DailyThumbAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        // The adapter is created with false as its second argument and is replaced each time the
        // view is created.
        adapter = new DailyThumbAdapter(inflater.getContext(), false);
        list.setAdapter(adapter);
        RequestManager.getInstance().getApi().fetchThemeList("recommend").enqueue(new RequestManager.Callback<ResultData<ThemeList>>() {
            @Override
            public void onSuccess(Response<ResultData<ThemeList>> response, ResultData<ThemeList> result) {
                // The reply may arrive after the fragment is detached, or carry no data or no
                // list. In any of these cases the grid is left unchanged.
                if (!isAdded() || result.data == null || result.data.themeList == null) {
                    return;
                }
                for (Theme theme : result.data.themeList) {
                    // A theme is kept only when both checks pass. For example, of three themes
                    // with one installed and one filtered, one reaches the adapter.
                    if (!PackageUtils.isInstalled(getContext(), theme.pkg_name) && !AppFilter.Blocklist.instance.isFiltered(theme.pkg_name)) {
                        adapter.themes.add(theme);
                    }
                }
                // One full refresh after the loop, rather than a notification per added theme.
                adapter.notifyDataSetChanged();
            }
        });
        return list;
    }
}
