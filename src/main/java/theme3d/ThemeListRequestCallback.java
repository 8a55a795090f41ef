/*
 * Handles the theme-list response for the 3D category fragment. A success with a body, data and
 * list switches to the content view, drops themes that are installed or filtered, turns the rest
 * into thumbnails and replaces the adapter's items. A missing body, data or list shows the
 * empty-data message instead. Server errors, network errors and other errors each call
 * showEmptyMessage with their own text.
 */
package theme3d;

import android.text.TextUtils;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.store.threedimen.model.ThreeDimenThumb;
import com.bralerix.widget.EmptyLayout;

import core.AppFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import adapters.ThreeDimenThumbAdapter;

import retrofit2.Response;

import utils.PackageUtils;

public final class ThemeListRequestCallback extends RequestManager.Callback {
    public final ThemeCategory3dFragment fragment;

    public ThemeListRequestCallback(ThemeCategory3dFragment themeCategory3dFragment) {
        this.fragment = themeCategory3dFragment;
    }

    @Override
    public final void onSuccess(Response apiResponse, Object resultData) {
        ThemeList themeList;
        // Skips the whole handler if the activity is gone or finishing, or if the fragment is
        // detached or not added; getString below would throw on a fragment that is not attached.
        if (!(this.fragment.getActivity() == null || this.fragment.getActivity().isFinishing() || this.fragment.isDetached() || !this.fragment.isAdded())) {
            // Checks the body, then its data, then data.themeList; if any of them is null, the
            // empty-data text is shown and the method returns.
            if ((apiResponse != null ? (ResultData) apiResponse.body() : null) == null || ((ResultData) apiResponse.body()).data == null || ((ThemeList) ((ResultData) apiResponse.body()).data).themeList == null) {
                ThemeCategory3dFragment themeCategory3dFragment = this.fragment;
                String string = themeCategory3dFragment.getString(R.string.empty_data);
                ThemeCategory3dFragment.showEmptyMessage(themeCategory3dFragment, string);
                return;
            }
            ThemeCategory3dFragment themeCategory3dFragment2 = this.fragment;
            if (apiResponse != null) {
                // apiResponse is non-null here, because the check above has already returned for a
                // null response.
                themeList = (ThemeList) ((ResultData) apiResponse.body()).data;
            } else {
                themeList = null;
            }
            int i2 = ThemeCategory3dFragment.EMPTY_FLAG;
            if (!themeCategory3dFragment2.isDetached() && themeCategory3dFragment2.isAdded()) {
                EmptyLayout emptyLayout = themeCategory3dFragment2.emptyLayout;
                if (emptyLayout != null) {
                    emptyLayout.showContent(true);
                }
                EmptyLayout emptyLayout2 = themeCategory3dFragment2.emptyLayout;
                if (emptyLayout2 != null) {
                    emptyLayout2.showEmpty(false);
                }
                EmptyLayout emptyLayout3 = themeCategory3dFragment2.emptyLayout;
                if (emptyLayout3 != null) {
                    emptyLayout3.showLoading(false);
                }
                List<ThreeDimenThumb> arrayList = new ArrayList<>();
                int size = themeList.themeList.size();
                int i3 = 0;
                // drop themes that are installed or filtered out
                while (i3 < size) {
                    Theme theme = themeList.themeList.get(i3);
                    if (PackageUtils.isInstalled(themeCategory3dFragment2.getContext(), theme.pkg_name) || AppFilter.Blocklist.instance.isFiltered(theme.pkg_name)) {
                        themeList.themeList.remove(i3);
                        size--;
                        i3--;
                    } else {
                        // The compressed preview is used when it is non-empty; otherwise the icon
                        // is used.
                        String str = theme.icon;
                        if (!TextUtils.isEmpty(theme.previewCompress)) {
                            str = theme.previewCompress;
                        }
                        // Because of the index correction above, i3 equals the theme's position
                        // among the kept themes; the last argument is true at positions 0, 2, 4
                        // and so on.
                        arrayList.add(new ThreeDimenThumb(str, "GET", theme.pkg_name, theme.download_url, theme.key, theme.name, i3 % 2 == 0));
                    }
                    i3++;
                }
                ThreeDimenThumbAdapter bVar = themeCategory3dFragment2.adapter;
                if (bVar != null) {
                    // Existing items are replaced as a whole, followed by a full refresh of the
                    // grid.
                    bVar.items.clear();
                    bVar.items.addAll(arrayList);
                    bVar.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final void onServerError(Response apiResponse, String str) {
        // Has no activity check of its own; it relies on showEmptyMessage's detached and added
        // check.
        ThemeCategory3dFragment.showEmptyMessage(this.fragment, "Server Error!");
    }

    @Override
    public final void onNetworkError(IOException iOException) {
        if (!(this.fragment.getActivity() == null || this.fragment.getActivity().isFinishing() || this.fragment.isDetached() || !this.fragment.isAdded())) {
            ThemeCategory3dFragment themeCategory3dFragment = this.fragment;
            // Reads the string only after the attachment check, because getString needs an
            // attached fragment.
            String string = themeCategory3dFragment.getString(R.string.server_error_text);
            ThemeCategory3dFragment.showEmptyMessage(themeCategory3dFragment, string);
        }
    }

    @Override
    public final void onError(RequestManager.Error error, String str) {
        // Shows the error text supplied with the error.
        ThemeCategory3dFragment.showEmptyMessage(this.fragment, str);
    }
}
