/*
 * Builds the keyboard settings menu and wires a click or switch handler to each item.
 * buildMenuItems creates the items in a map keyed by name, then returns them in MENU_KEYS order.
 * The four popup fields are created once per menu, so every listener built from this menu opens
 * and closes the same popup instances. Clicks and switch changes are logged to both the event
 * logger and the analytics tracker, through reportMenuItem or reportMenuSetting.
 */
package menu2;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.red.heartbeat.live.R;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import app.startup.AppContext;

import analytics3.AnalyticsTracker;

import settings.DictStore;

import com.bralerix.event.app.EventLogger;

import resize.OneHandedResizer;
import resize.ResizeController;

import status.ThemeStatus;

import menuitem.ActionItem;
import menuitem.MenuItem;
import menuitem.SwitchItem;
import menuitem.ThemeItem;

import popup.ClipboardPopup;
import popup.CoolFontPopup;
import popup.SelectorPopup;
import popup.SettingsMenuPopup;

import services.ServiceManager;
import services.ServiceType;

import util.PrefStore;

import java.util.ArrayList;
import java.util.HashMap;

public final class KeyboardMenu {

    /**
     * Fixes the display order of the menu. buildMenuItems keeps only keys it built an item for, so
     * force_update, sound_store, language, preference and location are skipped. The eight built
     * items come out as theme, cool_font, vibrate, clipboard, selector, size, layout,
     * auto_correct.
     */
    public static final String[] MENU_KEYS = {
            "force_update",
            "theme",
            "cool_font",
            "sound_store",
            "vibrate",
            "language",
            "preference",
            "clipboard",
            "selector",
            "location",
            "size",
            "layout",
            "auto_correct"
    };

    /**
     * Logs a setting change under value, with the caller's params, to both sinks. The analytics
     * event name appends value, so "vibrate" becomes keyboard_menu_setting_vibrate, and it carries
     * the params bundle.
     */
    public static void reportMenuSetting(KeyboardMenu menu, Context context, String value, EventLogger.EventParams params) {
        EventLogger.logEvent("keyboard_menu_setting", value, "item", params);
        AnalyticsTracker.getInstance().logEvent("keyboard_menu_setting_" + value, params.bundle);
    }

    /**
     * The parent view that the popups are shown in and dismissed from; the popup fields below are
     * shared by every listener this menu builds.
     */
    public ViewGroup container;
    public ClipboardPopup clipboardFeature;
    public SelectorPopup selectorFeature;
    public SettingsMenuPopup layoutFeature;
    public CoolFontPopup coolFontFeature;

    public KeyboardMenu(ViewGroup container) {
        this.clipboardFeature = new ClipboardPopup();
        this.coolFontFeature = new CoolFontPopup();
        this.selectorFeature = new SelectorPopup();
        this.layoutFeature = new SettingsMenuPopup();
        this.container = container;
    }

    /**
     * Builds a fresh item for each feature on every call, reading titles from the given context's
     * resources, and keeps the listeners bound to this menu's container and popups.
     */
    public final ArrayList<MenuItem> buildMenuItems(Context context) {
        HashMap<String, MenuItem> items = new HashMap<>();
        int pubId = PrefStore.getInt("pub_id", -1);
        // Theme
        String theme = context.getResources().getString(R.string.edit_tool_bar_theme);
        ThemeStatus.ThemeSource source = ThemeStatus.ThemeSource.RD_KB_THEME;
        ThemeItem.Listener themeListener = new ThemeItem.Listener() {
        };

        ThemeItem themeItem = new ThemeItem();
        themeItem.setTitle(theme);
        themeItem.setIcon(R.drawable.menu_icon_theme);
        themeItem.listener = themeListener;
        themeItem.extra = null;
        themeItem.style = 2;
        // The red dot shows only when the theme status for this source is exactly 1; any other
        // status leaves it off.
        boolean themeEnabled = ThemeStatus.getStatus(source) == 1;
        themeItem.showRedDot = false;

        if ((themeEnabled) == true) {
            themeItem.showRedDot = true;
        }

        items.put("theme", themeItem);
        // Clipboard
        String clipboard = context.getResources().getString(R.string.clip_board);
        // Toggles the clipboard popup: a tap while it is showing dismisses it, otherwise it opens
        // anchored at the item. The click is reported in both cases.
        ActionItem.Listener clipboardListener = new ActionItem.Listener() {
            @Override
            public void onClick(ActionItem item) {
                if (clipboardFeature.isShowing()) {
                    clipboardFeature.dismiss(container);
                } else {
                    clipboardFeature.show(context, container, item.anchor);
                }

                reportMenuItem(context, "clip_board", -1);
            }
        };

        ActionItem clipboardItem = new ActionItem();
        clipboardItem.setTitle(clipboard);
        clipboardItem.setIcon(R.drawable.menu_icon_clipboard);
        // -1 marks the item as having no badge; the badge view is only touched once the item
        // already has its view.
        clipboardItem.badgeResId = -1;
        if (clipboardItem.itemView != null) {
            clipboardItem.badgeView.setImageResource(-1);
        }
        clipboardItem.listener = clipboardListener;
        clipboardItem.extra = null;
        items.put("clipboard", clipboardItem);
        // Cool Font
        ActionItem coolFontItem = new ActionItem();
        coolFontItem.setTitle(context.getResources().getString(R.string.cool_font));
        coolFontItem.setIcon(R.drawable.menu_icon_cool_font);
        coolFontItem.badgeResId = -1;
        // Same toggle-and-report pattern as the clipboard item, driving the cool font popup.
        coolFontItem.listener = new ActionItem.Listener() {
            @Override
            public void onClick(ActionItem item) {
                if (coolFontFeature.isShowing()) {
                    coolFontFeature.dismiss(container);
                } else {
                    coolFontFeature.show(context, container, item.anchor);
                }

                reportMenuItem(context, "cool_font", -1);
            }
        };
        items.put("cool_font", coolFontItem);
        // Selector
        String selector = context.getResources().getString(R.string.edit_tool_bar_selector);
        // Toggles the selector popup anchored at the tapped item and reports the tap as
        // "selector".
        ActionItem.Listener selectorListener = new ActionItem.Listener() {
            @Override
            public void onClick(ActionItem item) {
                if (selectorFeature.isShowing()) {
                    selectorFeature.dismiss(container);
                } else {
                    selectorFeature.show(context, container, item.anchor);
                }

                reportMenuItem(context, "selector", -1);
            }
        };

        ActionItem selectorItem = new ActionItem();
        selectorItem.setTitle(selector);
        selectorItem.setIcon(R.drawable.menu_icon_selector);
        selectorItem.badgeResId = -1;
        if (selectorItem.itemView != null) {
            selectorItem.badgeView.setImageResource(-1);
        }
        selectorItem.listener = selectorListener;
        selectorItem.extra = null;
        items.put("selector", selectorItem);
        // Auto Correct
        SwitchItem autoCorrectItem = new SwitchItem(context);
        autoCorrectItem.setTitle(context.getResources().getString(R.string.auto_correction));
        autoCorrectItem.iconOn = R.drawable.menu_icon_autocorrection;
        autoCorrectItem.iconOff = R.drawable.menu_icon_autocorrection;
        // The checker sets the initial state from the stored threshold. Both icons are the same
        // drawable, so only the switch itself shows on or off.
        autoCorrectItem.checker = new AutoCorrectChecker();
        autoCorrectItem.listener = new SwitchItem.Listener() {
            @Override
            public void onSwitch(SwitchItem switchItem) {
                String previousStatus;
                // checked is the state just switched to. Turning on restores
                // previous_auto_correct_status, or the modest mode if none was stored. Turning off
                // writes the off mode string.
                if (switchItem.checked) {
                    String modestStr = AppContext.getInstance().getContext().getResources().getString(R.string.auto_correction_threshold_mode_index_modest);
                    previousStatus = PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext())
                            .getString("previous_auto_correct_status", modestStr);
                } else {
                    previousStatus = AppContext.getInstance().getContext().getResources().getString(R.string.auto_correction_threshold_mode_index_off);
                }

                PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext())
                        .edit().putString("auto_correction_threshold", previousStatus).apply();
                // reset the values cached by the settings service
                DictStore settings = (DictStore) ServiceManager.getService(ServiceType.SERVICE_SETTING);
                settings.autoCorrectionStatus = -1;
                settings.autoCorrectThreshold = -1.0F;
                EventLogger.EventParams params = new EventLogger.EventParams();
                // The event records the new state as "1" for on and "0" for off.
                params.put("status", switchItem.checked ? "1" : "0");
                reportMenuSetting(KeyboardMenu.this, context, "auto_correct_keyboard", params);
            }
        };
        items.put("auto_correct", autoCorrectItem);
        // Keyboard Layout
        String layoutTitle = context.getResources().getString(R.string.layout);
        // Toggles the layout popup like the other popups, but sends no analytics event.
        ActionItem.Listener layoutListener = new ActionItem.Listener() {
            @Override
            public void onClick(ActionItem item) {
                if (layoutFeature.isShowing()) {
                    layoutFeature.dismiss(container);
                } else {
                    layoutFeature.show(context, container, item.anchor);
                }

            }
        };

        ActionItem layoutItem = new ActionItem();
        layoutItem.setTitle(layoutTitle);
        layoutItem.setIcon(R.drawable.menu_icon_layout);
        layoutItem.badgeResId = -1;
        if (layoutItem.itemView != null) {
            layoutItem.badgeView.setImageResource(-1);
        }
        layoutItem.listener = layoutListener;
        layoutItem.extra = null;
        items.put("layout", layoutItem);
        // Keyboard Size
        String sizeStr = context.getResources().getString(R.string.edit_tool_bar_size);
        ActionItem.Listener sizeEdit = new ActionItem.Listener() {
            @Override
            public void onClick(ActionItem item) {
                View keyboard = KeyboardBoards.getKeyboardView();
                // Resizing only starts when the keyboard view exists and is attached to a window.
                // Otherwise the tap does nothing and the menu stays open.
                if (keyboard != null && keyboard.getWindowToken() != null) {
                    OneHandedResizer oneHandedResizer = new OneHandedResizer(LatinIME.instance, keyboard);
                    ResizeController.instance.show(keyboard, oneHandedResizer);
                    reportMenuItem(AppContext.getInstance().getContext(), "size", -1);
                    // The menu board closes after the resize controller is shown, so the resizer
                    // takes the menu's place.
                    KeyboardBoards.closeBoard(PanelType.BOARD_MENU);
                }

            }
        };

        ActionItem sizeItem = new ActionItem();
        sizeItem.setTitle(sizeStr);
        sizeItem.setIcon(R.drawable.menu_icon_size);
        sizeItem.badgeResId = -1;
        if (sizeItem.itemView != null) {
            sizeItem.badgeView.setImageResource(-1);
        }
        sizeItem.listener = sizeEdit;
        sizeItem.extra = null;
        items.put("size", sizeItem);
        // Keyboard Vibrate
        SwitchItem vibrateItem = new SwitchItem(context);
        vibrateItem.setTitle(context.getResources().getString(R.string.vibrate));
        vibrateItem.iconOn = R.drawable.menu_icon_vibrate_on;
        vibrateItem.iconOff = R.drawable.menu_icon_vibrate_off;
        // Same key that the vibrate listener writes below, so the stored preference and the switch
        // stay on one key.
        vibrateItem.prefKey = "vibrate_on";
        vibrateItem.checker = new VibrateChecker();
        vibrateItem.listener = new SwitchItem.Listener() {
            @Override
            public void onSwitch(SwitchItem switchItem) {
                EventLogger.EventParams params = new EventLogger.EventParams();
                // The event records the new state as "on" or "off" before the setting is stored.
                params.put("n", switchItem.checked ? "on" : "off");
                reportMenuSetting(KeyboardMenu.this, context, "vibrate", params);
                DictStore dictStore = (DictStore) ServiceManager.getService(ServiceType.SERVICE_SETTING);
                int vibrateOnValue = switchItem.checked ? 1 : 0;
                // Updates the service's in-memory flag first, then persists the same value as a
                // boolean, so the VibrateChecker and the stored preference agree.
                dictStore.vibrateOn = vibrateOnValue;
                dictStore.preferences.edit().putBoolean("vibrate_on", vibrateOnValue != 0).apply();
            }
        };
        items.put("vibrate", vibrateItem);
        ArrayList<MenuItem> result = new ArrayList<MenuItem>();
        String[] keys = MENU_KEYS;
        int menuItemLen = keys.length;

        // Walks MENU_KEYS rather than the map, because HashMap iteration order is unspecified.
        // This gives the menu a stable order.
        for (int index = 0; index < menuItemLen; ++index) {
            String key = keys[index];
            if (items.containsKey(key)) {
                result.add(items.get(key));
            }
        }

        return result;
    }

    /**
     * A pushId of -1 logs the event with no extra parameters; any other value adds push=1. Every
     * caller in this class passes -1.
     */
    public final void reportMenuItem(Context context, String value, int pushId) {
        if (pushId == -1) {
            EventLogger.logEvent("keyboard_menu_setting", value, "item", (String) null, (String) null);
        } else {
            EventLogger.logEvent("keyboard_menu_setting", value, "item", "push", "1");
        }

        AnalyticsTracker.getInstance().logEvent("keyboard_menu_setting_" + value, null);
    }
}
