/*
 * Handles two kinds of taps with one listener, picked by the type given at construction. Type 0 is
 * a tap on a theme in the theme guide grid: it applies that theme or, if it is already current,
 * closes the guide. Any other type is a tap on a push message, which opens a store page, a web
 * page or a fallback toast depending on the message's open type. Both paths finish by logging
 * analytics, and each casts target and payload to the classes its branch expects.
 */
package rentelix;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.push.PushActivity;
import com.smartcross.app.model.PushMsgContentSmartCrossList;

import analytics.AnalyticsLogger;

import app.keyboard.support.KeyboardBoards;

import net.NetLog;

import app.util2.ExternalLinks;

import inputview.InputView;

import keyboard.state.StateCache;
import keyboard.state.StateHolder;

import app.theme.InnerTheme;

import app.panel.PanelType;


import core.AppFilter;

import tracking.Analytics;

import analytics3.AnalyticsTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ThemeActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object payload;

    /**
     * target and payload are stored untyped; a type that does not match their classes throws
     * ClassCastException on click.
     */
    public ThemeActionClickListener(final Object target, final Object payload, final int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View v) {
        switch(type) {
            default: {
                final PushActivity instance = (PushActivity) target;
                final PushMsgContentSmartCrossList data = (PushMsgContentSmartCrossList) payload;
                final int requestCode = PushActivity.requestCode;
                final StateHolder state = StateCache.StateCacheHolder.instance.getState(instance.getApplicationContext().getApplicationContext());
                // The referrer depends on the cached state: a missing state or one equal to 1
                // forces keyboard_not_install_push, otherwise the message's referrer is used,
                // falling back to CrossPush when it is null or empty.
                final boolean installed = state != null && state.state != 1;
                String referrer;
                if (!installed) {
                    referrer = "keyboard_not_install_push";
                }
                else {
                    referrer = data.getReferrer();
                    final boolean noReferrer = referrer == null || TextUtils.isEmpty(referrer);
                    if (noReferrer) {
                        referrer = "CrossPush";
                    }
                    else {
                        referrer = data.getReferrer();
                    }
                }
                final Context applicationContext = v.getContext().getApplicationContext();
                final int open_type = data.getOpen_type();
                String referrer2 = "";
                // Open type 1 goes to the store, 2 to a web page, and any other value only shows a
                // toast; the analytics after the switch are logged in every case.
                switch (open_type) {
                    case 1: {
                        final boolean enabled = NetLog.enabled;
                        NetLog.log(Log.INFO, null, "OPEN_TYPE_MARKET");
                        final String pkgname = data.getPkgname();
                        if (referrer == null) {
                            referrer = data.getReferrer();
                        }
                        final Intent intent2 = new Intent();
                        String s;
                        // An empty package name falls back to a fixed default package, and an
                        // empty referrer to smartcross.
                        if (TextUtils.isEmpty(pkgname)) {
                            s = "com.emoji.ikeyboard";
                        }
                        else {
                            s = pkgname;
                        }
                        String s2;
                        if (TextUtils.isEmpty(referrer)) {
                            s2 = "smartcross";
                        }
                        else {
                            s2 = referrer;
                        }
                        String s3;
                        // referrer2 starts empty and is never reassigned, so utm_term always falls
                        // back to smartcross.
                        if (TextUtils.isEmpty(referrer2)) {
                            s3 = "smartcross";
                        }
                        else {
                            s3 = referrer2;
                        }
                        // Builds a store link whose referrer is a percent-encoded query, %3D for =
                        // and %26 for &; for package p and referrer CrossPush it ends in
                        // id=p&referrer=utm_source%3DCrossPush%26utm_medium%3Dcpc%26utm_term%3Dsmartcross.
                        final StringBuffer sb = new StringBuffer("");
                        sb.append("https://play.google.com/store/apps/details?id=");
                        sb.append(s);
                        sb.append("&");
                        sb.append("referrer=utm_source%3D");
                        sb.append(s2);
                        sb.append("%26");
                        sb.append("utm_medium%3Dcpc%26");
                        sb.append("utm_term%3D");
                        sb.append(s3);
                        NetLog.log(Log.INFO, null, sb.toString());
                        final Uri parse = Uri.parse(sb.toString());
                        // The first attempt pins the intent to the store app's package.
                        try {
                            intent2.setAction("android.intent.action.VIEW");
                            intent2.setData(parse);
                            intent2.setPackage("com.android.vending");
                            // Needed because an application
                            // context starts the activity.
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            applicationContext.startActivity(intent2);
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                            // If the store app cannot take it, the same link is retried with the
                            // package cleared and browsable categories added, so any app that
                            // handles the URL can open it; a second failure ends in a No Market
                            // toast.
                            try {
                                intent2.setData(parse);
                                intent2.addCategory("android.intent.category.DEFAULT");
                                intent2.addCategory("android.intent.category.BROWSABLE");
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent2.setPackage(null);
                                applicationContext.startActivity(intent2);
                            }
                            catch (Exception ex2) {
                                Toast.makeText(applicationContext, "No Market", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    }
                    case 2: {
                        NetLog.logResponse(data.getH5_url());
                        // Looks for a jump marker such as &jump=1, with spaces allowed around jump
                        // and =; the matched text is removed wherever it occurs, so a URL ending
                        // in ?id=5&jump=1 becomes one ending in ?id=5.
                        final Matcher matcher = Pattern.compile("\\& *jump *= *1").matcher(data.getH5_url());
                        if (matcher.find()) {
                            referrer = data.getH5_url().replace(matcher.group(), "");
                            // A marked URL is sent, stripped, to a fixed web page action in a
                            // fixed package; if no activity takes it, the stripped URL is opened
                            // through ExternalLinks instead.
                            final Intent intent3 = new Intent("com.bralerix.launch.webpage.from.external");
                            intent3.putExtra("key_source", "theme");
                            intent3.putExtra("page_title", "activity");
                            intent3.putExtra("page_url", referrer);
                            intent3.setPackage("com.qisiemoji.inputmethod");
                            intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            NetLog.logResponse("com.qisiemoji.inputmethod");
                            try {
                                applicationContext.startActivity(intent3);
                            }
                            catch (Exception ex3) {
                                ex3.printStackTrace();
                                ExternalLinks.openUrl(applicationContext, referrer, null);
                            }
                            break;
                        }
                        // A URL without the marker is opened unchanged.
                        ExternalLinks.openUrl(applicationContext, data.getH5_url(), null);
                        break;
                    }
                    default: {
                        Toast.makeText(applicationContext, "OPEN_TYPE_DEFAULT", Toast.LENGTH_LONG).show();
                        break;
                    }
                }
                // Logged for every open type, with the message's id and title.
                final AnalyticsLogger.Extras extras = new AnalyticsLogger.Extras();
                extras.put("push_id", String.valueOf(data.getSmart_cross_id()));
                extras.put("app", data.getTitle());
                extras.put("scenario", "keyboard_install");
                Analytics.logEvent(applicationContext, "push", "click", "tech", extras);
                break;
            }
            case 0: {
                final ThemeGuideView.ThemeGuideAdapter adapter = (ThemeGuideView.ThemeGuideAdapter) target;
                final InnerTheme theme = (InnerTheme) payload;
                final AppFilter isp = AppFilter.Blocklist.instance;
                // A tap on a theme that is not current marks it selected, redraws the grid,
                // applies it and posts the keyboard reload to run after this click on the view's
                // thread; a tap on the current theme closes the guide and dismisses the input view
                // if the input board has one.
                if (!isp.isCurrentTheme(theme)) {
                    adapter.selectTheme(adapter.themes, theme);
                    adapter.notifyDataSetChanged();
                    isp.applyTheme(theme);
                    v.post(KeyboardReloadAction.RELOAD_KEYBOARD);
                } else {
                    KeyboardBoards.closeBoard(PanelType.BOARD_THEME_GUIDE);
                    final InputBoardModule contentPc = (InputBoardModule) KeyboardBoards.getBoard(PanelType.BOARD_INPUT);
                    if (contentPc != null) {
                        final InputView iv = contentPc.inputView;
                        if (iv != null) iv.dismiss();
                    }
                }
                // Both cases log kb_default_set with the theme name as id, plus a theme_guide
                // click event carrying the same name.
                final String themeId = theme.name;
                final String action = "kb_default_set";
                final String source = EventLogger.TAG;
                final Bundle bundle2 = new Bundle();
                bundle2.putString("id", themeId);
                AnalyticsTracker.getInstance().logEvent(action, bundle2);
                final EventLogger.EventParams params = new EventLogger.EventParams();
                params.put("theme", theme.name);
                ThemeGuideView.trackEvent("click", params);
                break;
            }
        }
    }
}
