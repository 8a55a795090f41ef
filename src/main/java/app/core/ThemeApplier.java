/*
 * Picks a theme handler from the current keyboard state, then applies the theme through it and can
 * start checkout and load an ad. The constructor reads the state once from the shared cache using
 * the application context. The handler and state type stay fixed for the object's life. applyTheme
 * passes the state's package name and the two app-specific flags to the handler, and
 * launchCheckOut acts only when the state type is 4.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bralerix.plugin.activity.CheckOutActivity;
import app.startup.AppContext;

import ads2.AdCache;
import ads2.AdManager;

import app.ui.notice.NoticeHandler;
import app.ui.notice.SecondaryNoticeHandler;

import applier.ThemeHandler;

import checkout.CheckoutHandler;

import install.DefaultInstallHandler;
import install.PreInstallHandler;

import keyboard.state.StateCache;
import keyboard.state.StateHolder;
import keyboard.type.KeyboardType;

import utils.DeviceInfo;

import util.PrefStore;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeApplier {
    public final Context context;
    public final StateHolder themeInfo;
    public final int themeType;
    public final ThemeHandler themeHandler;

    public final Activity activity;
    public final boolean waSpecificTheme;
    public final boolean tgSpecificTheme;

    public ThemeApplier(Activity activity, boolean waSpecificTheme, boolean tgSpecificTheme) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.waSpecificTheme = waSpecificTheme;
        this.tgSpecificTheme = tgSpecificTheme;
        this.context = activity.getApplicationContext();
        this.themeInfo = StateCache.StateCacheHolder.instance.getState(this.context);
        this.themeType = themeInfo.state;
        // State 2 maps to the secondary notice handler, 3 to an install handler chosen by keyboard
        // type and 4 to checkout, while 1 and any other value fall back to the plain notice
        // handler.
        switch (themeType) {
            case 2:
                themeHandler = new SecondaryNoticeHandler();
                break;
            case 3:
                // In state 3 only the pre-install keyboard type gets the pre-install handler, and
                // every other keyboard type uses the default install handler.
                if (KeyboardType.PRE_INSTALL_KEYBOARD == (KeyboardType) (themeInfo.keyboardType)) {
                    themeHandler = new PreInstallHandler();
                } else {
                    themeHandler = new DefaultInstallHandler();
                }
                break;
            case 4:
                themeHandler = new CheckoutHandler();
                break;
            case 1:
            default:
                themeHandler = new NoticeHandler();
        }

    }



    /**
     * Uses the handler chosen at construction, so a change to the cached state made later does not
     * affect which handler runs.
     */
    public final void applyTheme() {
        this.themeHandler.apply(this.context, (String) this.themeInfo.packageName, this.waSpecificTheme, this.tgSpecificTheme);
    }

    public final void launchCheckOut() {
        // For state 4 checkout starts with both flags as extras, and its result comes back under
        // request code 102.
        if (this.themeType == 4) {
            Intent intent = new Intent(activity, CheckOutActivity.class);
            intent.putExtra("wa_specific_theme", this.waSpecificTheme);
            intent.putExtra("tg_specific_theme", this.tgSpecificTheme);
            activity.startActivityForResult(intent, 102);
            // 检查是否要load AD
            boolean noNeedLoad = !PrefStore.getPreferences(context).getBoolean("com.kikatech.theme.shared.preference.key.RATE", false)
                    && DeviceInfo.isNetworkConnected(AppContext.getInstance().getContext());

            // The "apply" ad cache is loaded when the rate preference is true or the network is
            // not connected; otherwise loading is skipped, and a null cache is ignored.
            if(!noNeedLoad){
                Activity activity1 = activity;
                Intrinsics.checkNotNullParameter(activity1, "activity");
                ads2.AdManager adManager = ads2.AdManager.INSTANCE;
                AdCache cache = ads2.AdManager.getAdCache("apply");
                if (cache != null) {
                    cache.load(activity1);
                }
            }
        }
    }
}
