/*
 * Tracks language downloads across all instances and shows two notifications for them, a progress
 * notification and a completion notification, both of which open LanguageChooserActivity. Each
 * instance is created for one language and adds it to the shared pending set; the notification
 * builders are created once and then reused. showDownloading updates the progress text. The
 * complete, failed and cancelled callbacks move the language out of the pending and downloading
 * sets, and the first two also record it as completed or failed. When a completion or failure
 * empties the pending set, the progress notification is cancelled and a summary replaces the
 * completion notification before the shared sets are reset.
 */
package app.obvobex;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.model.app.ObvoBexData;
import com.bralerix.ui.LanguageChooserActivity;

import app.download.HighNativeSource2;
import app.download.LoadInfo;
import app.startup.AppContext;

import java.util.LinkedHashSet;

public final class ObvoBexNotifier extends ObvoBexListener {
    /**
     * Fixed IDs, one for progress and one for completion, so each new post replaces the earlier
     * one with the same ID.
     */
    private final static int NOTIFY_START = 20021;
    private final static int NOTIFY_COMPLETE = 20022;

    /**
     * Static, built by the first instance that finds them null, and then shared by all later ones.
     */
    public static NotificationCompat.Builder startNotification;
    public static NotificationCompat.Builder completeNotification;

    /**
     * Created when the class is initialised, so AppContext must already hold a context by then.
     */
    public static final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(
            AppContext.getInstance().getContext());

    /**
     * Reflects the pending count at the most recent construction; for example, a second language
     * added while the first is still pending sets it to true.
     */
    public static boolean multipleDownloads;
    /**
     * Static sets shared by all instances; LinkedHashSet keeps insertion order for the joined
     * lists and holds each language at most once.
     */
    public static LinkedHashSet<String> pendingLanguages = new LinkedHashSet<>();
    public static LinkedHashSet<String> downloadingLanguages = new LinkedHashSet<>();
    public static LinkedHashSet<String> completedLanguages = new LinkedHashSet<>();
    public static LinkedHashSet<String> failedLanguages = new LinkedHashSet<>();
    /**
     * Each callback acts only on this instance's language.
     */
    public String language;

    public ObvoBexNotifier(ObvoBexData obvoBexData, String language) {
        super(obvoBexData);
        this.language = language;

        // Adding a language that is already pending leaves the set size unchanged.
        pendingLanguages.add(language);
        multipleDownloads = pendingLanguages.size() > 1;

        if (startNotification == null) {
            Intent notifyIntent = new Intent();
            notifyIntent.setClass(AppContext.getInstance().getContext(), LanguageChooserActivity.class);
            // Uses request code 1001 with FLAG_UPDATE_CURRENT; the completion intent uses request
            // code 0, so the two PendingIntents are kept apart.
            PendingIntent imeIntent = PendingIntent.getActivity(AppContext.getInstance().getContext(),
                    1001, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            startNotification = new NotificationCompat.Builder(AppContext.getInstance().getContext())
                    .setContentTitle(AppContext.getInstance().getContext()
                            .getString(R.string.dict_download_notify_title))
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(imeIntent)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(
                            AppContext.getInstance().getContext().getResources(), R.drawable.ic_icon));
        }
        if (completeNotification == null) {
            Intent notifyIntent = new Intent();
            notifyIntent.setClass(AppContext.getInstance().getContext(), LanguageChooserActivity.class);
            PendingIntent imeIntent = PendingIntent.getActivity(AppContext.getInstance().getContext(),
                    0, notifyIntent, 0);
            completeNotification = new NotificationCompat.Builder(AppContext.getInstance().getContext())
                    .setContentTitle(AppContext.getInstance().getContext()
                            .getString(R.string.dict_download_notify_title))
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentIntent(imeIntent)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(
                            AppContext.getInstance().getContext().getResources(), R.drawable.ic_icon));
        }
    }

    @Override
    public final void showDownloading(LoadInfo loadInfo) {
        if (startNotification != null) {
            if (pendingLanguages.size() == 0) {
                notificationManager.cancel(NOTIFY_START);
                downloadingLanguages.clear();
                return;
            }
            downloadingLanguages.add(language);
            // finishCount is the smaller of the pending and downloading set sizes, and remainder
            // is pending minus that; for example, 3 pending with 2 downloading gives 2 and 1.
            LinkedHashSet<String> lowerSet = pendingLanguages.size()
                    < downloadingLanguages.size() ? pendingLanguages : downloadingLanguages;
            int finishCount = lowerSet.size();
            int remainder = pendingLanguages.size() - finishCount;

            String content = "";
            // A single pending language is named directly, while several show the two counts
            // instead.
            if (pendingLanguages.size() == 1) {
                content = AppContext.getInstance().getContext().getString(R.string.dict_download_downloading,
                        language);
            } else if (pendingLanguages.size() > 1) {
                content = AppContext.getInstance().getContext().getString(R.string.dict_download_downloading_pending,
                        finishCount, remainder);
            }
            startNotification.setContentText(content);
            Notification notification = startNotification.build();
            // Assigning rather than OR-ing replaces the builder's flags, including auto-cancel, so
            // the notification stays until it is cancelled by ID.
            notification.flags = Notification.FLAG_NO_CLEAR;
            notificationManager.notify(NOTIFY_START, notification);
        }
    }


    @Override
    public final void onDownloadComplete(HighNativeSource2 source, LoadInfo info) {
        // The base class handler runs before any notification work.
        super.onDownloadComplete(source, info);
        // Posts a per-language message at once; if this was the last pending language, a summary
        // may overwrite it below.
        String content = AppContext.getInstance().getContext().getString(R.string.dict_download_complete, language);
        if (completeNotification != null) {
            completeNotification.setContentText(content);
            notificationManager.notify(NOTIFY_COMPLETE, completeNotification.build());
        }
        pendingLanguages.remove(language);
        downloadingLanguages.remove(language);
        completedLanguages.add(language);
        if (pendingLanguages.size() == 0) {
            notificationManager.cancel(NOTIFY_START);
            downloadingLanguages.clear();

            if (completeNotification != null) {
                if (failedLanguages.size() == 0) {
                    // With no failures, a single download keeps the per-language message, while
                    // several replace it with the all-added text.
                    if (multipleDownloads) {
                        content = AppContext.getInstance().getContext().getString(R.string.dict_download_all_added);
                    }
                } else {
                    StringBuilder complete = new StringBuilder();
                    StringBuilder failed = new StringBuilder();
                    for (String s : completedLanguages) {
                        complete.append(s).append(",");
                    }
                    // Both lists are non-empty in this branch, because this language was just
                    // added to completedLanguages and failedLanguages was checked; for example,
                    // completed {fr, de} and failed {es} give "fr,de" and "es".
                    complete.deleteCharAt(complete.length() - 1);
                    for (String s : failedLanguages) {
                        failed.append(s).append(",");
                    }
                    failed.deleteCharAt(failed.length() - 1);
                    content = AppContext.getInstance().getContext().getString(
                            R.string.dict_download_all_complete_failed,
                            failed.toString(), complete.toString());
                }

                completeNotification.setContentText(content);
                notificationManager.notify(NOTIFY_COMPLETE, completeNotification.build());
                // Clearing both sets here lets the next batch start from empty tallies.
                completedLanguages.clear();
                failedLanguages.clear();
            }
        }
    }

    @Override
    public final void onDownloadFailed(HighNativeSource2 source, LoadInfo info, int errorCode) {
        // Posts a per-language failure message at once; if this was the last pending language, a
        // summary replaces it below.
        super.onDownloadFailed(source, info, errorCode);
        if (completeNotification != null) {
            completeNotification.setContentText(AppContext.getInstance().getContext()
                    .getString(R.string.dict_download_notify_failed, language));
            notificationManager.notify(NOTIFY_COMPLETE, completeNotification.build());
        }
        pendingLanguages.remove(language);
        downloadingLanguages.remove(language);
        failedLanguages.add(language);
        if (pendingLanguages.size() == 0) {
            notificationManager.cancel(NOTIFY_START);
            downloadingLanguages.clear();

            if (completeNotification != null) {
                String content;
                StringBuilder complete = new StringBuilder();
                StringBuilder failed = new StringBuilder();
                for (String s : completedLanguages) {
                    complete.append(s).append(",");
                }
                // completedLanguages can be empty here, for example when every download failed, so
                // "0" is shown in its place; failedLanguages always holds this language.
                if (complete.length() > 0) {
                    complete.deleteCharAt(complete.length() - 1);
                } else {
                    complete.append("0");
                }
                for (String s : failedLanguages) {
                    failed.append(s).append(",");
                }
                failed.deleteCharAt(failed.length() - 1);
                content = AppContext.getInstance().getContext().getString(
                        R.string.dict_download_all_complete_failed,
                        failed.toString(), complete.toString());
                completeNotification.setContentText(content);
                notificationManager.notify(NOTIFY_COMPLETE, completeNotification.build());
                completedLanguages.clear();
                failedLanguages.clear();
            }
        }
    }

    @Override
    public final void onDownloadCancelled(HighNativeSource2 source, LoadInfo info) {
        pendingLanguages.remove(language);
        downloadingLanguages.remove(language);
        if (pendingLanguages.size() == 0) {
            notificationManager.cancel(NOTIFY_START);
            downloadingLanguages.clear();
            completedLanguages.clear();
            failedLanguages.clear();
        }
    }
}
