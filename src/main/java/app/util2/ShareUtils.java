/*
 * Builds share targets and sends app content to other apps through ACTION_SEND intents.
 * getShareTargets lists the installed share apps for a picker and logs a show event for each one.
 * shareToApp then sends to the chosen package, attaching an image that getShareImageUri writes
 * into MediaStore or that Glide downloads, and records the send with trackShareClick. shareText
 * sends plain text through the system chooser. dialogRef is static state shared with
 * DismissDialogListener, which dismisses and clears it.
 */
package app.util2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.inputmethod.latin.setup.SetupDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.model.app.ThemeShare;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import analytics3.AnalyticsTracker;
import app.startup.AppContext;
import utils.BitmapSaver;
import utils.PackageUtils;
import core.AppFilter;

public final class ShareUtils {
    /**
     * Held weakly so this static field does not keep the dialog from being garbage collected;
     * DismissDialogListener reads and clears it.
     */
    public static WeakReference<SetupDialog> dialogRef;

    /**
     * Checks three packages in a fixed order and adds an entry with that app's icon for each
     * installed one. The theme string only controls logging: when it is non-empty, each added app
     * logs <theme>_share with action show, plus <theme>_share_show to AnalyticsTracker, with share
     * set to that app's label. Example: with only com.whatsapp installed and theme emoji, the
     * result is the whatsapp entry followed by the more entry, and one emoji_share show event is
     * logged.
     */
    public static ArrayList<ThemeShare> getShareTargets(String theme) {
        boolean sendEvent = !TextUtils.isEmpty(theme);
        ArrayList<ThemeShare> result = new ArrayList<>();
        Context context = AppContext.getInstance().getContext();
        if (PackageUtils.isInstalled(context, "com.facebook.katana")) {
            result.add(
                    new ThemeShare(R.drawable.ic_share_facebook, "com.facebook.katana"));
            if (sendEvent) {
                EventLogger.EventParams params = new EventLogger.EventParams();
                params.put("share", "facebook");
                EventLogger.logEvent(
                        String.format("%s_share", theme),
                        "show",
                        "page",
                        params);
                AnalyticsTracker.getInstance().logEvent(
                        String.format("%s_share", theme) + "_show", params.bundle);
            }
        }

        if (PackageUtils.isInstalled(context, "com.whatsapp")) {
            result.add(
                    new ThemeShare(R.drawable.ic_share_whatsapp, "com.whatsapp"));
            if (sendEvent) {
                EventLogger.EventParams params = new EventLogger.EventParams();
                params.put("share", "whatsapp");
                EventLogger.logEvent(
                        String.format("%s_share", theme),
                        "show",
                        "page",
                        params);
                AnalyticsTracker.getInstance().logEvent(
                        String.format("%s_share", theme) + "_show", params.bundle);
            }
        }

        if (PackageUtils.isInstalled(context, "com.facebook.orca")) {
            result.add(
                    new ThemeShare(R.drawable.ic_share_messenger,
                            "com.facebook.orca"));
            if (sendEvent) {
                EventLogger.EventParams params = new EventLogger.EventParams();
                params.put("share", "messenger");
                EventLogger.logEvent(
                        String.format("%s_share", theme),
                        "show",
                        "page",
                        params);
                AnalyticsTracker.getInstance().logEvent(
                        String.format("%s_share", theme) + "_show", params.bundle);
            }
        }
        // The trailing more entry has a null package and is added only when some app was found, so
        // an empty list means no listed app is installed.
        if (result.size() > 0) {
            result.add(
                    new ThemeShare(R.drawable.ic_share_more, null));
        }
        return result;
    }

    /**
     * Returns a content Uri for an image inserted into MediaStore, or null when the type has no
     * image. Switching on a null theme throws NullPointerException. Each inserted image's
     * description is shareContent followed directly by extraUrl, with no separator.
     */
    public static Uri getShareImageUri(
            String shareContent,
            Activity activity,
            String theme,
            String extraUrl,
            Bundle data) {
        switch (theme) {
            case "emoji":
            case "sticker":
            case "textface":
                // For these types a drawable named by emoji_icon wins over the share_img_id
                // resource. A share_img_id of -1 means it is absent, and with neither present the
                // method returns null.
                String emojiIcon = data.getString("emoji_icon");
                int shareImageId = data.getInt("share_img_id", -1);
                Uri shareImageUri;
                if (!TextUtils.isEmpty(emojiIcon)) {
                    Resources r = activity.getResources();
                    // getIdentifier looks the name up among this app's drawables and returns 0
                    // when nothing matches.
                    int dataId =
                            r.getIdentifier(
                                    emojiIcon,
                                    "drawable",
                                    activity.getPackageName());

                    // The display name is IMG_ plus the current time in milliseconds, so each
                    // share gets a time-stamped title.
                    shareImageUri = Uri.parse(
                            MediaStore.Images.Media.insertImage(
                                    activity.getContentResolver(),
                                    BitmapSaver.decodeBitmap(r, dataId),
                                    "IMG_" + System.currentTimeMillis(),
                                    shareContent + extraUrl));
                } else if (shareImageId != -1) {
                    Resources r = activity.getResources();
                    shareImageUri = Uri.parse(
                            MediaStore.Images.Media.insertImage(
                                    activity.getContentResolver(),
                                    BitmapSaver.decodeBitmap(r, shareImageId),
                                    "IMG_" + System.currentTimeMillis(),
                                    shareContent + extraUrl));
                } else {
                    return null;
                }
                return shareImageUri;
            // Sound and font shares each use one fixed bundled image, inserted with an empty
            // title.
            case "sound":
                return Uri.parse(
                        MediaStore.Images.Media.insertImage(
                                activity.getContentResolver(),
                                BitmapSaver.decodeBitmap(
                                        activity.getResources(),
                                        R.drawable.img_share_sound),
                                "",
                                shareContent + extraUrl));
            case "font":
                return Uri.parse(
                        MediaStore.Images.Media.insertImage(
                                activity.getContentResolver(),
                                BitmapSaver.decodeBitmap(
                                        activity.getResources(),
                                        R.drawable.img_share_font),
                                "",
                                shareContent + extraUrl));
            // Theme and diy shares use the preview drawable of the current theme on the AppFilter
            // blocklist instance.
            case "diy":
            case "theme":
                Drawable drawable =
                        AppFilter.Blocklist.instance.currentTheme.getPreviewDrawable();
                Bitmap bitmap;
                // Render the drawable into a bitmap unless it already wraps one
                if (!(drawable instanceof BitmapDrawable)
                        || (bitmap = ((BitmapDrawable) drawable).getBitmap()) == null) {
                    // The assignment inside the condition reuses the wrapped bitmap when there is
                    // one. Otherwise the drawable is drawn at its intrinsic size, using ARGB_8888
                    // to keep transparency when it is not opaque and the smaller RGB_565 when it
                    // is.
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                            drawable.getOpacity() != PixelFormat.OPAQUE
                                    ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    drawable.draw(canvas);
                }
                return bitmap != null ? Uri.parse(
                        MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                                "", shareContent + extraUrl)) : null;
            default:
                return null;
        }
    }

    /**
     * Sends shareContent, a space and a store link tagged with the share type to packageName. Only
     * com.whatsapp, with WRITE_EXTERNAL_STORAGE both declared and granted, gets an image; every
     * other case sends plain text. Exceptions thrown before the activity starts are printed and
     * swallowed, so the caller sees no failure.
     */
    public static void shareToApp(
            String packageName,
            String shareContent,
            Activity activity,
            String type,
            Bundle data) {
        if (activity.isFinishing()) {
            return;
        }
        // The image path is taken only when the write permission is both declared in the manifest
        // and granted at runtime.
        boolean perm_write =
                PermissionUtils.isDeclared(AppContext.getInstance().getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && PermissionUtils.isGranted(AppContext.getInstance().getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The referrer tag is built from type; for example, type theme gives kikatheme_share.
        String extraAd =
                ExternalLinks.withReferrer(
                        "https://play.google.com/store/apps/details?id=com.ikeyboard.theme.red.heartbeat.live",
                        String.format("kika%s_share", type));
        try {
            // An uninstalled target shows the share_failed toast and returns before any event is
            // tracked.
            if (!PackageUtils
                    .isInstalled(AppContext.getInstance().getContext(), packageName)) {
                Toast.makeText(AppContext.getInstance().getContext(), R.string.share_failed, Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            if (perm_write && "com.whatsapp".equals(packageName)) {
                // A share_img_url in data selects a remote image; without one, the local image
                // from getShareImageUri is used.
                String bannerUrl = data.getString("share_img_url");
                if (!TextUtils.isEmpty(bannerUrl)) {
                    // Copied into finals so the anonymous Glide target can capture them.
                    final String finalExtraAd = extraAd;
                    final Activity finalActivity = activity;
                    final String finalPackageName = packageName;
                    final String finalShareContent = shareContent;
                    final String finalType = type;
                    RequestBuilder<Bitmap> builder =
                            Glide.with(activity)
                                    .asBitmap()
                                    .load(bannerUrl);
                    // Glide loads asynchronously, so onResourceReady runs after shareToApp has
                    // returned and outside its try block. The intent built above is completed and
                    // started there.
                    builder
                            .into(
                                    new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(
                                                @NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                                            Bitmap bitmap = resource;
                                            String imagePath =
                                                    MediaStore.Images.Media.insertImage(
                                                            finalActivity.getContentResolver(),
                                                            bitmap,
                                                            "IMG_" + System.currentTimeMillis(),
                                                            finalShareContent + " " + finalExtraAd);
                                            // insertImage returns null when the insert fails; the
                                            // share then goes out as text/plain with no stream.
                                            Uri mBytes = imagePath != null ? Uri.parse(imagePath) : null;
                                            if (mBytes != null) {
                                                intent.putExtra(
                                                        Intent.EXTRA_STREAM,
                                                        mBytes);
                                                intent.setType("image/*");
                                            } else {
                                                intent.setType("text/plain");
                                            }
                                            intent.setPackage(finalPackageName);
                                            finalActivity.startActivity(intent);
                                            // Tracking happens only after the activity has been
                                            // started.
                                            trackShareClick(finalPackageName,
                                                    finalShareContent, finalActivity, finalType);
                                        }

                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                            // When the download fails, only the toast appears: no
                                            // intent is sent and no click is tracked.
                                            Toast.makeText(AppContext.getInstance().getContext(),
                                                    R.string.share_failed,
                                                    Toast.LENGTH_SHORT).show();
                                        }

                                        // Left empty because this target keeps no reference to the
                                        // bitmap after onResourceReady.
                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {
                                        }
                                    });
                    // Returning here stops the synchronous send below from starting a second share
                    // without the image.
                    return;
                } else {
                    // On the local image path the extra link is passed as extraUrl, so it is also
                    // appended to the MediaStore description.
                    Uri mBytes =
                            getShareImageUri(
                                    shareContent,
                                    activity,
                                    type,
                                    extraAd,
                                    data);
                    if (mBytes != null) {
                        intent.putExtra(Intent.EXTRA_STREAM, mBytes);
                        intent.setType("image/*");
                    } else {
                        intent.setType("text/plain");
                    }
                    // The text is attached whether or not an image was found, so a null Uri still
                    // sends the message as text/plain.
                    intent.putExtra(
                            Intent.EXTRA_TEXT, shareContent + " " + extraAd);
                }
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, shareContent + " " + extraAd);
                intent.setType("text/plain");
            }
            // setPackage sends the intent straight to the chosen app with no chooser. If that app
            // does not handle ACTION_SEND, startActivity throws and the catch below swallows it.
            intent.setPackage(packageName);
            activity.startActivity(intent);

            trackShareClick(packageName, shareContent, activity, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs <type>_share with action click to EventLogger and <type>_share_click to
     * AnalyticsTracker. The share label is messenger for com.facebook.orca and whatsapp for every
     * other package, and shareContent is sent under the key shareContet.
     */
    public static void trackShareClick(String packageName,
                                       String shareContent, Activity activity, String type) {
        EventLogger.EventParams params = new EventLogger.EventParams();
        params.put(
                "share",
                ("com.facebook.orca".equals(packageName)
                        ? "messenger"
                        : "whatsapp"));
        params.put("shareContet", shareContent);
        EventLogger.logEvent(
                String.format("%s_share", type),
                "click",
                "page",
                params);
        AnalyticsTracker.getInstance().logEvent(
                String.format("%s_share", type) + "_click", params.bundle);
    }

    /**
     * Appends a space and the store link to text, then opens the system chooser with an empty
     * title. A null or finishing activity is ignored, and failures to start are printed and
     * swallowed.
     */
    public static void shareText(Activity from, String text) {
        if (from == null || from.isFinishing()) {
            return;
        }
        try {
            String message = text +
                    " https://play.google.com/store/apps/details?id=com.ikeyboard.theme.red.heartbeat.live";

            final Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.TEXT", message);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            from.startActivity(Intent.createChooser(shareIntent, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
