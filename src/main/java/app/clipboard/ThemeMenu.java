/*
 * Builds a theme menu from three horizontal lists: custom themes, the user's saved, downloaded and
 * built-in themes, and an online row. Each list is an ArrayList owned here and shared with an
 * adapter subclass that holds this menu as owner. The constructor tints the three titles, creates
 * the adapters, and starts a theme load on IO work whose result goes to OnlineThemesLoadedCallback
 * in UI mode. It then fills the first two lists through refresh and registers with the theme
 * manager, so onThemesChanged reruns refresh. logEvent is the shared sink the adapters use, tagged
 * with source.
 */
package app.clipboard;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.InnerTheme;
import app.theme.list.MenuThemeAdapter;
import app.bundles.ThemeLoadTask;
import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.modulesystem.workman.WorkMan;
import com.kika.modulesystem.workman.WorkMode;
import com.bralerix.event.app.EventLogger;
import com.bralerix.menu.model.ActionItem;
import com.bralerix.menu.model.KeyboardThemeItem;
import analytics3.AnalyticsTracker;
import core.AppFilter;
import app.theme.AppInfoProvider;
import keyboard.preview.MenuAddOrKeyReleaseAction;
import keyboard.preview.MenuStoreOrKeyPressAction;
import themestore.ThemeDownloadCallback;

import java.util.ArrayList;
import java.util.List;

public final class ThemeMenu extends l7.BaseMenuHolder implements ThemeDownloadCallback.Listener {

    /**
     * Kept as a field because refresh puts this same action back at the head of myThemes on every
     * rebuild.
     */
    public final MenuAddOrKeyReleaseAction addAction;
    /**
     * The three lists are changed in place and handed to the adapters by reference, so each change
     * must be followed by that adapter's notifyDataSetChanged.
     */
    public final ArrayList customThemes;
    public final ArrayList myThemes;
    public final ArrayList onlineThemes;
    public Context context;
    public LatinIME ime;
    public CustomThemeAdapter customAdapter;
    public MyThemeAdapter myAdapter;
    public OnlineThemeAdapter onlineAdapter;

    /**
     * Event category used as the prefix of every logged name; the constructor does not set it.
     */
    public String source;

    public ThemeMenu(Context context, View itemView, LatinIME ime) {
        super(itemView);
        customThemes = new ArrayList<>();
        myThemes = new ArrayList<>();
        onlineThemes = new ArrayList<>();

        this.context = context;
        this.ime = ime;
        AppFilter themeManager = AppFilter.Blocklist.instance;
        int accentColor = themeManager.getColor("colorSuggested", Color.TRANSPARENT);
        TextView customTitle = itemView.findViewById(R.id.customThemeTV);
        TextView myThemeTitle = itemView.findViewById(R.id.myThemeTV);
        TextView onlineTitle = itemView.findViewById(R.id.onlineThemeTV);
        myThemeTitle.setTextColor(accentColor);
        customTitle.setTextColor(accentColor);
        onlineTitle.setTextColor(accentColor);

        addAction = new MenuAddOrKeyReleaseAction(this, 5);
        MenuStoreOrKeyPressAction onlineAction = new MenuStoreOrKeyPressAction(this, 6);

        // The store item is the online row's only entry added here; refresh never clears
        // onlineThemes, so this item survives every rebuild.
        onlineThemes.add(0, new ActionItem(R.drawable.img_card_bg, false, R.drawable.ic_store, onlineAction));
                

        RecyclerView customThemeRV = itemView.findViewById(R.id.customizedThemesRV);
        customAdapter = new CustomThemeAdapter(this, customThemes, this.ime);
        bindList(customThemeRV, customAdapter);

        RecyclerView myThemeRV = itemView.findViewById(R.id.myThemesRV);
        myAdapter = new MyThemeAdapter(this, myThemes, this.ime);
        bindList(myThemeRV, myAdapter);

        RecyclerView onlineRV = itemView.findViewById(R.id.onlineThemesRV);
        onlineAdapter = new OnlineThemeAdapter(this, onlineThemes, this.ime);
        bindList(onlineRV, onlineAdapter);

        WorkMan.getInstance()
                .obtain(Void.class)
                .next(WorkMode.IO(), ThemeLoadTask.INSTANCE)
                .submit(WorkMode.UI(), new OnlineThemesLoadedCallback(this));
        // Must run after the three adapters exist, because refresh calls notifyDataSetChanged on
        // customAdapter and myAdapter.
        refresh();
        // The listener is registered before loadThemes, so if loading reports a change,
        // onThemesChanged sees it and refreshes.
        themeManager.addListener(this);
        themeManager.loadThemes(null);
    }

    /**
     * Drops an event only when source is "toolbar" and the name is "theme_recom"; for example,
     * source "toolbar" with "add_my" still logs "add_my" and the analytics key "toolbar_add_my".
     */
    public static void logEvent(ThemeMenu menu, String eventName) {
        if (!"toolbar"
                .equals(menu.source) || !"theme_recom".equals(eventName)) {
            EventLogger.logEvent(menu.source, eventName,
                    "click", null);
            AnalyticsTracker.getInstance().logEvent(menu.source + "_" + eventName,
                    null);
        }
    }

    /**
     * Rebuilds the custom row: a customize action at index 0, then up to 10 custom themes.
     */
    public final void refresh() {
        List<AppInfoProvider> customs = AppFilter.Blocklist.instance.customThemes;
        customThemes.clear();
        customThemes.add(0, 
                new ActionItem(R.color.accent_color, true, R.drawable.ic_customize,
                        new n0.ViewTask(this, 3)));

        // The cap counts themes only; with 3 custom themes the row holds 4 entries, and with 12 it
        // holds the action, the first 10 themes and a "more" item, 12 entries in all.
        int count = 0;
        for (AppInfoProvider theme : customs) {
            if (count >= 10) {
                break;
            }
            customThemes.add(new KeyboardThemeItem(theme));
            ++count;
        }
        // The "more" item is added whenever the cap is reached, including when there are exactly
        // 10 themes and none is hidden.
        if (count >= 10) {
            ActionItem item =
                    new ActionItem(R.drawable.img_card_bg, false, R.drawable.ic_kb_menu_more,
                            new f2.LayoutRunnable(this, 3));
            customThemes.add(item);
        }

        customAdapter.notifyDataSetChanged();
        AppFilter themeManager = AppFilter.Blocklist.instance;

        List<AppInfoProvider> saves = themeManager.installedThemes;
        List<AppInfoProvider> downloads = themeManager.downloadedThemes;
        List<InnerTheme> innerThemes = themeManager.getInnerThemes();

        // Rebuilds the "my themes" row, headed by the shared add action.
        myThemes.clear();
        myThemes.add(0, 
                new ActionItem(R.drawable.img_card_bg, false, R.drawable.ic_kb_menu_add, addAction));
        // at most 10 themes across saved, downloaded and built-in ones
        int nums = 0;
        // One counter is shared by the three loops in the order saved, downloaded, built-in; with
        // 4 saved, 8 downloaded and 2 built-in, the row gets all 4 saved, the first 6 downloaded
        // and no built-in themes.
        for (AppInfoProvider theme : saves) {
            if (nums >= 10) {
                break;
            }
            myThemes.add(new KeyboardThemeItem(theme));
            ++nums;
        }
        for (AppInfoProvider theme : downloads) {
            if (nums >= 10) {
                break;
            }
            myThemes.add(new KeyboardThemeItem(theme));
            ++nums;
        }
        for (AppInfoProvider theme : innerThemes) {
            if (nums >= 10) {
                break;
            }
            myThemes.add(new KeyboardThemeItem(theme));
            ++nums;
        }
        // As in the custom row, reaching 10 appends a "more" item, so the row has at most 12
        // entries.
        if (nums >= 10) {
            ActionItem moreItem =
                    new ActionItem(R.drawable.img_card_bg, false, R.drawable.ic_kb_menu_more,
                            new f2.LayoutRunnable(this, 4));
            myThemes.add(moreItem);
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Each list gets its own ThemeScrollListener along with its layout manager and adapter.
     */
    public final void bindList(RecyclerView list, MenuThemeAdapter adapter) {
        // A horizontal, non-reversed list.
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        list.addOnScrollListener(new ThemeScrollListener());
    }

    @Override
    public final void onThemesChanged() {
        refresh();
    }
}
