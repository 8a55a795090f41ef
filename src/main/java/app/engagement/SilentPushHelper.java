/*
 * Shows a local engagement notification whose icon, title and text rotate through six resource
 * sets chosen by PushState's index. shouldShowSilentPush gates display on a user preference, the
 * hour, network state, a sound permission check and the number of shown pushes left unclicked.
 * SilentPushNotifier resolves its texts when it is constructed. When run, it checks the gate,
 * posts the notification, advances the stored index and logs show events.
 */
package app.engagement;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.entry.EntryActivity;

import java.util.Calendar;

import analytics3.SoundPermissionGate;
import app.startup.AppContext;
import utils.DeviceInfo;
import util.PrefStore;
import emoji.EmojiCodec;
import push.PushState;

public final class SilentPushHelper {
    /**
     * Returns true only when pref_push_key is on (default true), the local hour is 9 through 21,
     * the network is connected, SoundPermissionGate allows it and the no-click count is below 2.
     * Example: at 21:59 the hour check passes, and at 22:00 it fails.
     */
    public static boolean shouldShowSilentPush(@NonNull Context context) {
        if (!PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext()).getBoolean("pref_push_key", true)) {
            return false;
        }
        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hourOfDay >= 9 && hourOfDay < 22 && DeviceInfo.isNetworkConnected(context) && SoundPermissionGate.isAllowed(context) && PrefStore.getInt("sp_push_no_click_count", 0) < 2;
    }

    public static final class SilentPushNotifier implements Runnable {
        public Context context;
        public int iconRes;
        public String title;
        public String content;

        /**
         * PushState.getIndex() is read once per switch. An index of 0, or one outside 1 to 5,
         * falls to the index_0 resources, and index 2 uses ic_icon as its large icon. Only the
         * application context is kept, so the runnable does not hold the caller's context.
         */
        public SilentPushNotifier(@NonNull Context context) {
            int i;
            switch (PushState.getIndex()) {
                case 1:
                    i = R.drawable.silent_push_icon_index_1;
                    break;
                case 2:
                    i = R.drawable.ic_icon;
                    break;
                case 3:
                    i = R.drawable.silent_push_icon_index_3;
                    break;
                case 4:
                    i = R.drawable.silent_push_icon_index_4;
                    break;
                case 5:
                    i = R.drawable.silent_push_icon_index_5;
                    break;
                default:
                    i = R.drawable.silent_push_icon_index_0;
                    break;
            }
            this.iconRes = i;
            switch (PushState.getIndex()) {
                case 1:
                    this.title = context.getString(R.string.silent_push_title_index_1);
                    break;
                case 2:
                    this.title = context.getString(R.string.silent_push_title_index_2, EmojiCodec.toEmoji("1f60a", -1));
                    break;
                case 3:
                    this.title = context.getString(R.string.silent_push_title_index_3);
                    break;
                case 4:
                    this.title = context.getString(R.string.silent_push_title_index_4, EmojiCodec.toEmoji("1f4a6", -1), EmojiCodec.toEmoji("1f4a6", -1));
                    break;
                case 5:
                    this.title = context.getString(R.string.silent_push_title_index_5);
                    break;
                default:
                    this.title = context.getString(R.string.silent_push_title_index_0, EmojiCodec.toEmoji("1f388", -1));
                    break;
            }

            switch (PushState.getIndex()) {
                case 1:
                    this.content = context.getString(R.string.silent_push_content_index_1);
                    break;
                case 2:
                    this.content = context.getString(R.string.silent_push_content_index_2);
                    break;
                case 3:
                    this.content = context.getString(R.string.silent_push_content_index_3);
                    break;
                case 4:
                    this.content = context.getString(R.string.silent_push_content_index_4);
                    break;
                case 5:
                    this.content = context.getString(R.string.silent_push_content_index_5);
                    break;
                default:
                    this.content = context.getString(R.string.silent_push_content_index_0, EmojiCodec.toEmoji("2728", -1));
                    break;
            }
            this.context = context.getApplicationContext();
        }

        @Override
        public void run() {
            // A null content skips everything. The gate is checked again at run time, so a
            // notifier built earlier still obeys the current hour and counters.
            if (content != null) {
                if (shouldShowSilentPush(context)) {
                    Context context = this.context;
                    int iconRes = this.iconRes;
                    String title = this.title;
                    String content = this.content;
                    // The running show count is saved before posting, then passed along with the
                    // index as intent extras and as event params.
                    int count = PrefStore.getInt("sp_push_count", 0) + 1;
                    PrefStore.putInt("sp_push_count", count);
                    String countText = String.valueOf(count);
                    String indexValue = String.valueOf(PushState.getIndex());
                    Intent notificationIntent = new Intent(context, EntryActivity.class);
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    notificationIntent.putExtra("from_silent_push", true);
                    notificationIntent.putExtra("from_silent_push_count", countText);
                    notificationIntent.putExtra("from_silent_push_text", indexValue);
                    // Notification ID 0 means each push replaces any earlier one still shown.
                    PendingIntent pi = PendingIntent.getActivity(context, 0, notificationIntent, 0);
                    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationCompat.Builder b = new NotificationCompat.Builder(context);
                    b.setSmallIcon(R.drawable.ic_notification).setAutoCancel(true).setContentIntent(pi).setDefaults(Notification.DEFAULT_VIBRATE).setContentText(content).setContentTitle(title)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconRes));
                    nm.notify(0, b.build());

                    // Moves to the next resource set for the following push and wraps after the
                    // sixth, so index 5 stores 0.
                    PrefStore.putInt("sp_last_res_index", (PushState.getIndex() + 1) % 6);
                    PushState.pendingIndex = -1;
                    PushState.refresh();

                    // A push is counted as unclicked when it is shown. Once the count reaches 2,
                    // shouldShowSilentPush returns false for as long as the stored count stays at
                    // 2 or more.
                    PrefStore.putInt("sp_push_no_click_count", PrefStore.getInt("sp_push_no_click_count", 0) + 1);
                    String tag = EventLogger.TAG;
                    // Both events share the same count and index params.
                    EventLogger.EventParams paramCount = new EventLogger.EventParams();
                    paramCount.put("count", countText);
                    paramCount.put("text", indexValue);
                    EventLogger.logEvent("push", "notification", "item", paramCount);
                    EventLogger.logEvent("push_notification", "show", "page", paramCount);
                }
            }
        }
    }
}
