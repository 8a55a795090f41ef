/*
 * One click listener serves four screens: the type given at construction picks the branch in
 * onClick and the class the target is cast to. Type 0 leaves the font management list for the main
 * navigation, and 1 closes the clipboard tip. Type 2 puts the language list into search mode, and
 * any other value runs the rewarded ad flow on the wallpaper detail screen.
 */
package app.zallerio;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.ikeyboarduirestruct.NavigationActivityNew;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.detail.WallpaperDetailActivity;

import ads2.AdCache;
import ads2.AdManager;
import analytics3.AnalyticsTracker;
import clipboardui.ClipboardPanel;
import zallerio.ZalleRioDownloadAdapter;
import util.FeatureGate;

/**
 * 点击监听事件
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. The target must be of the class that branch casts to, or
     * onClick throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
    @Override
    public final void onClick(View v) {
        switch (type) {
            // 点击 "find more" 事件
            case 0: {
                ZalleRioManageFragment fragment = (ZalleRioManageFragment) target;
                ZalleRioDownloadAdapter adapter = fragment.adapter;
                //adapter不为null,而且处于编辑模式时 什么都不做
                if (adapter != null && adapter.inEditMode) {
                    return;
                }

                //跳转cool font page
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    Intent intent = new Intent(activity, NavigationActivityNew.class);
                    intent.putExtra("key_source", "download_manage");
                    intent.putExtra("from_zallerio", true);
                    activity.startActivity(intent);
                    // The current activity is finished after the new one starts, so it is removed
                    // from the back stack.
                    activity.finish();
                }
                break;
            }
            // CLICK Tips/CLOSE
            case 1: {
                ClipboardPanel panel = (ClipboardPanel) target;
                View clipboardTipView = panel.clipboardTipView;
                clipboardTipView.setVisibility(View.GONE);
                // The tip view is hidden either way; the close task is posted to the panel root
                // view only when the tip had been shown.
                if (panel.tipShown) {
                    panel.rootView.post(new clipboardui.ClipboardTipCloseTask(panel, 6));
                }
                break;
            }
            //点击了搜索 图标
            case 2: {
                LanguageChooserActivity activity = (LanguageChooserActivity) target;
                // v is the clicked view. It and the title are hidden, the action icon turns into a
                // close icon, and the search bar appears with the keyboard raised for its input.
                v.setVisibility(View.GONE);
                activity.titleView.setVisibility(View.GONE);
                activity.searchActionIcon.setImageResource(R.drawable.ic_language_search_close);
                activity.searchBar.setVisibility(View.VISIBLE);
                FeatureGate.showKeyboard(activity, activity.searchInput);
                EventLogger.logEvent("language", "search_click", "click", null);
                AnalyticsTracker.getInstance().logEvent("language_search_click", null);
                break;
            }
            // 点击了 watch 事件
            default: {
                WallpaperDetailActivity activity = (WallpaperDetailActivity) target;
                AdManager adManager = AdManager.INSTANCE;
                AdCache it;
                // The cache is looked up by key each time it is used, and a missing cache counts
                // as not ready. When no ad can be shown, a load is started for a later click and
                // the activity is told at once that no rewarded ad is available.
                if (!((it = adManager.getAdCache("general_rewarded")) != null ? it.canShow(null) : false)) {
                    AdCache adCache = adManager.getAdCache("general_rewarded");
                    if (adCache != null) {
                        adCache.load(activity);
                    }

                    activity.onRewardedAdUnavailable();
                    return;
                }

                it = adManager.getAdCache("general_rewarded");
                if (it != null) {
                    it.showAd(activity);
                }
                return;
            }
        }
    }
}
