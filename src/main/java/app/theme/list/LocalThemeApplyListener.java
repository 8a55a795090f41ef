/*
 * Applies a local theme when its row is tapped, or opens the theme editor for the type-6 entry.
 * Checks run in order (edit mode, null theme, type 6, then the sound permission gate), and each
 * one can end the tap early. After applying the theme through AppFilter.Blocklist.instance, it
 * refreshes the adapter, opens the try-keyboard screen when the adapter has a listener, and logs
 * the apply to both event loggers.
 */
package app.theme.list;

import android.content.Context;
import android.content.Intent;

import com.bralerix.event.app.EventLogger;
import com.bralerix.tortaren.TortaRenActivity;
import com.bralerix.ui.KeyboardTryActivity;
import com.bralerix.widget.LocalThemeView;

import analytics3.AnalyticsTracker;
import analytics3.SoundPermissionGate;
import settings.DictStore;
import app.settings.StoreFragmentCallback;
import themelist.LocalThemeViewHolder;
import app.theme.AppInfoProvider;
import core.AppFilter;

public final class LocalThemeApplyListener implements LocalThemeViewHolder.OnItemClickListener {
    public final LocalThemeAdapter adapter;
    public final int position;

    public LocalThemeApplyListener(final LocalThemeAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onItemClick(LocalThemeView view, AppInfoProvider theme) {
        if (this.adapter.isEditMode) {
            return;
        }

        if (theme == null) {
            return;
        }

        // The type-6 entry starts the editor with a null path and applies nothing.
        if (6 == theme.type) {
            view.getContext().startActivity(TortaRenActivity.newIntent(view.getContext(), null));
            return;
        }
        // While the gate reports a missing permission, the tap only requests it, and the user must
        // tap again to apply.
        if (SoundPermissionGate.getInstance().needsPermission(view.getContext())) {
            SoundPermissionGate.getInstance().requestPermission(view.getContext());
            return;
        }
        String source;
        // For example, a type-3 theme logs "customized_apply", so the tracker event name becomes
        // "theme_local_customized_apply".
        if (theme.type == 3) {
            source = "customized_apply";
        } else {
            source = "local_apply";
        }

        final AppFilter bl = AppFilter.Blocklist.instance;
        bl.applyTheme(theme);
        // Rebinds every row after the current theme changes.
        adapter.notifyDataSetChanged();

        EventLogger.EventParams params = new EventLogger.EventParams();
        // The "n" parameter holds the first group title, not the theme name, and "i" holds the
        // child position.
        String typeScrollTo = adapter.titles[0];
        params.bundle.putString("n", typeScrollTo);
        params.bundle.putString("i", String.valueOf(position));
        // The cast throws a ClassCastException if listener is any other implementation; nothing
        // starts when the fragment has no context.
        if (adapter.listener != null) {
            String themeName = adapter.titles[0];
            int typePos = position;
            StoreFragmentCallback callback = (StoreFragmentCallback) adapter.listener;
            Context context = callback.fragment.getContext();
            if (context != null) {
                KeyboardTryActivity.Companion companion = KeyboardTryActivity.Companion;
                Intent intent = companion.createIntent(context, "diy", themeName, typePos);
                callback.fragment.startActivity(intent);
                EventLogger.logEvent("download_item_click", "diy", "click", null);
            }
        }
        // Order type and current theme name are added only for types other than 3; currentTheme is
        // read after applyTheme, so it reflects that call.
        if (theme.type != 3) {
            params.put("theme_order_type", String.valueOf(DictStore.getThemeOrderType()));
            AppInfoProvider currentTheme = AppFilter.Blocklist.instance.currentTheme;
            params.put("current_theme", currentTheme != null ? currentTheme.name : "null");
        }
        EventLogger.logEvent("theme_local", source, "item", params);
        AnalyticsTracker.getInstance().logEvent("theme_local_" + source, params.bundle);
    }
}
