/*
 * Handles a tap on one share target using the adapter's callback, which must be a
 * FaceTextShareParams that supplies the activity, event type, text and image resource. An empty
 * package name sends plain text through ShareUtils.shareText. The first named package gets a store
 * link with a referrer, sent through its installed app or otherwise through a web sharer URL, with
 * click and show events logged. Two other package names go to ShareUtils.shareToApp with a bundle.
 * Afterwards any dialog still held by the static ShareUtils.dialogRef is dismissed and the
 * reference is dropped.
 */
package app.theme.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.inputmethod.latin.setup.SetupDialog;
import com.bralerix.event.app.EventLogger;
import com.bralerix.model.app.ThemeShare;

import java.lang.ref.Reference;

import analytics3.AnalyticsTracker;
import app.util2.ExternalLinks;
import app.util2.FaceTextShareParams;
import app.util2.ShareUtils;

// share list on click listener
public final class ShareClickListener implements View.OnClickListener {
    public final ShareAdapter adapter;
    public final ThemeShare share;

    public ShareClickListener(ShareAdapter adapter, ThemeShare share) {
        this.adapter = adapter;
        this.share = share;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time; with no callback nothing happens, not even the dialog dismissal.
        ShareAdapter.ShareCallback callback = adapter.listener;
        if (callback != null) {
            ThemeShare share = this.share;
            // Any ShareCallback that is not a FaceTextShareParams throws ClassCastException here.
            FaceTextShareParams callback1 = (FaceTextShareParams) callback;
            // A finishing activity skips both the share and the dialog dismissal.
            if (!callback1.activity.isFinishing()) {
                Activity activity = callback1.activity;
                String type = callback1.type;
                String text = callback1.text;
                int imageRes = callback1.imageRes;
                if (share != null) {
                    String pkgName = share.getPkgName();
                    // An empty package name falls back to the system share sheet with the text.
                    if (TextUtils.isEmpty(pkgName)) {
                        ShareUtils.shareText(activity, text);
                    } else {
                        // The bundle holds the text, the target package and, only when imageRes is
                        // not -1, the image id; it is later passed whole to shareToApp.
                        Bundle bundle = new Bundle();
                        bundle.putString("share_content", text);
                        bundle.putString("share_pkg_name", pkgName);
                        if (imageRes != -1) {
                            bundle.putInt("share_img_id", imageRes);
                        }
                        if (activity != null && !activity.isFinishing()) {
                            String targetPkg = bundle.getString("share_pkg_name");
                            String content = bundle.getString("share_content");
                            if (TextUtils.isEmpty(targetPkg)) {
                                ShareUtils.shareText(activity, content);
                            } else if ("com.facebook.katana".equals(targetPkg)) {
                                // The referrer is formatted from type, for example type "theme"
                                // gives "acmetheme_share".
                                String link = ExternalLinks.withReferrer(
                                        "https://play.google.com/store/apps/details?id=com.ikeyboard.theme.red.heartbeat.live",
                                        String.format("acme%s_share", type));
                                try {
                                    // A plain-text send intent carries the link both as text and
                                    // as a stream URI.
                                    Intent intent = new Intent("android.intent.action.SEND");
                                    intent.setType("text/plain");
                                    intent.putExtra("android.intent.extra.TEXT", link);
                                    intent.putExtra("android.intent.extra.STREAM", Uri.parse(link));
                                    // prefer the installed Facebook app
                                    boolean found = false;
                                    // The first resolved activity whose package name contains the
                                    // target string is set as an explicit component, with the
                                    // launcher category added.
                                    for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(intent, 0)) {
                                        if (info.activityInfo.packageName.contains("com.facebook.katana")) {
                                            ActivityInfo activityInfo = info.activityInfo;
                                            ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName,
                                                    activityInfo.name);
                                            intent.addCategory("android.intent.category.LAUNCHER");
                                            intent.setComponent(name);
                                            found = true;
                                            break;
                                        }
                                    }
                                    // otherwise fall back to the web sharer
                                    if (!found) {
                                        // With no matching app installed, a view intent opens the
                                        // web sharer with the link appended.
                                        intent = new Intent("android.intent.action.VIEW",
                                                Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + link));
                                    }
                                    // If startActivity throws, the empty catch below also skips
                                    // all the event logging.
                                    activity.startActivity(intent);
                                    // The same params are logged as click and show events to both
                                    // EventLogger and AnalyticsTracker, for example
                                    // "theme_share_click" for type "theme".
                                    EventLogger.EventParams params = new EventLogger.EventParams();
                                    params.put("share", "facebook");
                                    params.put("shareContet", content);
                                    EventLogger.logEvent(String.format("%s_share", type), "click", "page", params);
                                    AnalyticsTracker.getInstance().logEvent(String.format("%s_share", type) + "_click", params.bundle);
                                    EventLogger.logEvent(String.format("%s_share", type), "show", "page", params);
                                    AnalyticsTracker.getInstance().logEvent(String.format("%s_share", type) + "_show", params.bundle);
                                } catch (Exception e) {
                                    // ignored
                                }
                            } else if ("com.whatsapp".equals(targetPkg)) {
                                // Any non-empty package other than these three leads to no share,
                                // only the dialog dismissal below.
                                ShareUtils.shareToApp("com.whatsapp", content, activity, type, bundle);
                            } else if ("com.facebook.orca".equals(targetPkg)) {
                                ShareUtils.shareToApp("com.facebook.orca", content, activity, type, bundle);
                            }
                        }
                    }
                }
                // dismiss the share dialog if it is still showing
                Reference dialogRef = ShareUtils.dialogRef;
                // The dialog is dismissed even when share is null; the static reference is cleared
                // and nulled only if it still held a dialog.
                if (dialogRef != null) {
                    Dialog dialog = (SetupDialog) dialogRef.get();
                    if (dialog != null) {
                        dialog.dismiss();
                        ShareUtils.dialogRef.clear();
                        ShareUtils.dialogRef = null;
                    }
                }
            }
        }
    }

}
