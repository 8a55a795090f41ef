/*
 * Handles a tap on a local theme card in LocalThemeAdapter2, carrying the row's theme type and
 * position. Taps are ignored while the adapter is editable or when the entry is null. Type 6 opens
 * TortaRenActivity. Otherwise, a needed sound permission is requested in place of any further
 * action, and a type 7 ThemeEntry opens its detail screen. Any other entry is applied through the
 * blocklist AppFilter, the list is refreshed, the adapter's callback fragment (when set) launches
 * the keyboard try screen, and apply events are logged.
 */
package app.theme.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bralerix.event.app.EventLogger;
import com.bralerix.tortaren.TortaRenActivity;
import com.bralerix.ui.KeyboardTryActivity;
import com.bralerix.ui.ThemeContentActivity;
import com.bralerix.widget.LocalThemeView;

import analytics3.AnalyticsTracker;
import analytics3.SoundPermissionGate;
import app.settings.CallbackAdapterHolder;
import app.settings.LocalThemeFragment2;
import customtheme.CustomTheme;
import core.AppFilter;
import app.theme.AppInfoProvider;
import app.theme.data.ThemeEntry;
import settings.DictStore;
import themelist.LocalThemeViewHolder;

public final class LocalThemeClickListener implements LocalThemeViewHolder.OnItemClickListener {
    public final LocalThemeAdapter2 localThemeAdapter;
    /**
     * Used with getGroupIndex to pick the section title that is logged and passed on.
     */
    public final int themeType;
    /**
     * Position captured at bind time; logged as i and passed to the try screen.
     */
    public final int position;

    public LocalThemeClickListener(LocalThemeAdapter2 lta2, int type, int pos) {
        this.localThemeAdapter = lta2;
        this.themeType = type;
        this.position = pos;
    }

    @Override
    public void onItemClick(LocalThemeView view, AppInfoProvider entry) {
        // Checked first, so no entry type is handled while the adapter is editable.
        if (localThemeAdapter.editable) {
            return;
        }
        if (entry == null) {
            return;
        }
        if (6 == entry.type) {
            Intent addIntent = TortaRenActivity.newIntent(view.getContext(), null);
            view.getContext().startActivity(addIntent);
            return;
        }
        // Checked after type 6, so that type never waits on the permission, while type 7 and the
        // apply path do.
        if (SoundPermissionGate.getInstance().needsPermission(view.getContext())) {
            SoundPermissionGate.getInstance().requestPermission(view.getContext());
            return;
        }
        // Type 7 is handled only for ThemeEntry instances. It opens details with a null key, the
        // entry's package name and no ad, clearing activities above an existing instance.
        if (7 == entry.type && (entry instanceof ThemeEntry)) {
            ThemeEntry channelEntry = (ThemeEntry) entry;
            Context context = view.getContext();
            Intent detailIntent = new Intent(context, ThemeContentActivity.class);
            detailIntent.putExtra("key", (String) null);
            detailIntent.putExtra("package_name", channelEntry.packageName);
            detailIntent.putExtra("key_source", "MyDownloads");
            detailIntent.putExtra("key_show_ad", false);
            detailIntent.putExtra("key_for_vip", false);
            detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            view.getContext().startActivity(detailIntent);
            return;
        }

        // For example, type 3 gives customized_apply and any other type gives local_apply.
        String source = (3 == entry.type ? "customized" : "local") + "_apply";
        // default settings
        if (1 == entry.type) {
            Bundle bundle = new Bundle();
            bundle.putString("id", entry.packageName);
            AnalyticsTracker.getInstance().logEvent("app_default_set", bundle);
        }

        AppFilter filter = AppFilter.Blocklist.instance;
        // Applied before notifyDataSetChanged, so the rebound rows can show the new state.
        filter.applyTheme(entry);
        localThemeAdapter.notifyDataSetChanged();
        EventLogger.EventParams params = new EventLogger.EventParams();
        String sectionTitle = localThemeAdapter.sectionTitles[localThemeAdapter.getGroupIndex(themeType)];
        params.bundle.putString("n", sectionTitle);
        params.bundle.putString("i", String.valueOf(this.position));

        LocalThemeAdapter2.Callback callback = localThemeAdapter.callback;
        if (callback != null) {
            String sectionText = localThemeAdapter.sectionTitles[localThemeAdapter.getGroupIndex(themeType)];
            // The callback must be a CallbackAdapterHolder; any other implementation throws
            // ClassCastException here.
            CallbackAdapterHolder holder = (CallbackAdapterHolder) callback;
            LocalThemeFragment2 fragment = holder.fragment;
            fragment.rateCheckPending = true;
            String themeKind = entry instanceof CustomTheme ? "diy" : "theme";
            Context context = fragment.getContext();
            // A fragment with no context, such as one not attached, skips the launch and its
            // events.
            if (context != null) {
                holder.fragment.startActivity(KeyboardTryActivity.Companion.createIntent(context, themeKind, sectionText, position));
                holder.fragment.getActivity();
                EventLogger.logEvent("download_item_click", "theme", "click", null);
                AnalyticsTracker.getInstance().logEvent("download_item_click_theme", null);
            }
        }

        // Custom entries of type 3 skip the order-type and current-theme fields.
        if (entry.type != 3) {
            params.put("theme_order_type", String.valueOf(DictStore.getThemeOrderType()));
            AppInfoProvider current = filter.currentTheme;
            // When there is no current theme, the literal string "null" is logged.
            params.put("current_theme", current != null ? current.packageName : "null");
        }
        view.getContext();
        EventLogger.logEvent("theme_local", source, "item", params);
        AnalyticsTracker.getInstance().logEvent("theme_local_" + source, params.bundle);

        // Added after the theme_local events have been sent, so panel and package_name are meant
        // for the theme_apply event.
        params.put("panel", source);
        if (!TextUtils.isEmpty(entry.packageName)) {
            params.put("package_name", entry.packageName);
        }
        AnalyticsTracker.getInstance().logEvent("theme_apply", params.bundle);
    }
}
