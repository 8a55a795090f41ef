/*
 * Handles the result of the theme list request made by ThemeListFragment.loadThemes. On success it
 * checks the fragment is still attached, drops themes that are installed or blocklisted, turns the
 * rest into thumbnail items and replaces the adapter's contents. Every failure path, and a reply
 * without a theme list, goes through ThemeListFragment.showMessage to switch the EmptyLayout to
 * its empty state with a message.
 */
package app.themelist;

import android.app.Activity;
import android.text.TextUtils;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;
import com.bralerix.widget.EmptyLayout;

import core.AppFilter;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Response;

import adapters.ThemeAdapter;
import app.startup.AppContext;

import kotlin.jvm.internal.Intrinsics;

import utils.PackageUtils;

public final class ThemeListCallback extends RequestManager.Callback {
    public final ThemeListFragment fragment;

    // =========================================================================
    // 4. 网络请求成功的处理
    // =========================================================================
    @Override
    public final void onSuccess(Response apiResponse, Object tag) {
        // The reply can arrive after the fragment has left its activity, so any UI work is skipped
        // then.
        if (this.fragment.getActivity() == null) {
            return;
        }
        boolean activityFinishing = false;

        Activity activity = this.fragment.getActivity();
        if (activity != null && activity.isFinishing()) {
            activityFinishing = true;
        }
        // activityFinishing first tracks the activity state, then is reused inside the loop as the
        // per-theme removal flag.
        if (!activityFinishing && !this.fragment.isDetached()) {
            if (this.fragment.isAdded()) {
                ThemeList result = null;
                // A null response, body, data or themeList all fall through to the empty_data
                // message below.
                ResultData resultData = apiResponse != null ? (ResultData) apiResponse.body() : null;
                if (resultData != null) {
                    result = (ThemeList) resultData.data;
                    if (result != null && result.themeList != null) {
                        ThemeListFragment threadThemeFragment3 = this.fragment;
                        ThemeListFragment.Companion companion = ThemeListFragment.companion;
                        // Checked again through the fragment reference before touching views, the
                        // same test showMessage uses.
                        if (threadThemeFragment3.isDetached() || !threadThemeFragment3.isAdded()) {
                            return;
                        }
                        // Content is shown and the empty and loading states hidden before
                        // filtering, so an adapter that is still null leaves the content state
                        // visible with no new items.
                        EmptyLayout emptyLayout = threadThemeFragment3.emptyLayout;
                        if (emptyLayout != null) {
                            emptyLayout.showContent(true);
                        }
                        EmptyLayout emptyLayout2 = threadThemeFragment3.emptyLayout;
                        if (emptyLayout2 != null) {
                            emptyLayout2.showEmpty(false);
                        }
                        EmptyLayout emptyLayout3 = threadThemeFragment3.emptyLayout;
                        if (emptyLayout3 != null) {
                            emptyLayout3.showLoading(false);
                        }
                        ArrayList arrayList2 = new ArrayList();
                        int i = result.themeList.size();
                        // installed or filtered themes are removed from the list
                        for (int i2 = 0; i2 < i; i2++) {
                            Theme theme = result.themeList.get(i2);
                            // A theme is removed when its package is already installed or the
                            // blocklist filters it.
                            if (!PackageUtils.isInstalled(AppContext.getInstance().getContext(), theme.pkg_name) && !AppFilter.Blocklist.instance.isFiltered(theme.pkg_name)) {
                                activityFinishing = false;
                            } else {
                                activityFinishing = true;
                            }
                            if (activityFinishing) {
                                // Removing shrinks both the bound and the index so the next pass
                                // reads the element that slid into slot i2; for [A installed, B,
                                // C], A is removed, B is read at index 0 and C at index 1.
                                result.themeList.remove(i2);
                                i--;
                                i2--;
                            } else {
                                // The compressed preview is preferred whenever it is non-empty;
                                // otherwise the full preview is used.
                                String str = theme.preview;
                                if (!TextUtils.isEmpty(theme.previewCompress)) {
                                    str = theme.previewCompress;
                                }
                                // Because removals shift the list, i2 is the position among kept
                                // themes, so the last flag is true for kept positions 0, 2, 4 and
                                // so on; the response's own list is also pruned in place.
                                arrayList2.add(new SingleCategoryThemeThumb(str, "GET", theme.pkg_name, theme.download_url, theme.key, theme.name, i2 % 2 == 0));
                            }
                        }
                        ThemeAdapter adapter = threadThemeFragment3.adapter;
                        if (adapter == null) {
                            return;
                        }
                        // The adapter's list is replaced in full and the whole view is redrawn,
                        // not patched item by item.
                        adapter.items.clear();
                        adapter.items.addAll(arrayList2);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
                // Reached when the reply carried no theme list; the page shows the empty_data
                // text.
                ThemeListFragment threadThemeFragment = this.fragment;
                String empty = threadThemeFragment.getString(R.string.empty_data);
                Intrinsics.checkNotNullExpressionValue(empty, "getString(R.string.empty_data)");
                ThemeListFragment.showMessage(threadThemeFragment, empty);
            }
        }
    }

    public ThemeListCallback(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    // =========================================================================
    // 5. 其他网络请求回调
    // =========================================================================
    @Override
    public final void onError(RequestManager.Error error, String str) {
        // The supplied message is shown as is; showMessage itself skips the work if the fragment
        // is detached or not added.
        Intrinsics.checkNotNullParameter(str, "message");
        ThemeListFragment.showMessage(this.fragment, str);
    }

    @Override
    public final void onNetworkError(IOException exc) {
        Intrinsics.checkNotNullParameter(exc, "e");
        // Unlike the other error paths, this one also needs a context, which getString requires.
        if (this.fragment.getActivity() == null) {
            return;
        }
        Activity activity = this.fragment.getActivity();
        if ((activity == null || !activity.isFinishing()) && !this.fragment.isDetached() && this.fragment.isAdded() && this.fragment.getContext() != null) {
            ThemeListFragment threadThemeFragment = this.fragment;
            String string = threadThemeFragment.getString(R.string.server_error_text);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.server_error_text)");
            ThemeListFragment.showMessage(threadThemeFragment, string);
        }
    }

    @Override
    public final void onServerError(Response apiResponse, String str) {
        // A fixed text is shown here, not the server's reply.
        ThemeListFragment.showMessage(this.fragment, "Server Error!");
    }
}
