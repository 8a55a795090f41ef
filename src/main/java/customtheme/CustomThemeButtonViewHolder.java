/*
 * Binds one button item in the custom theme list and handles taps on its button, selection ring
 * and retry layout. A tap logs the event to both the app event logger and Firebase and records
 * this holder on the adapter. On Android M and later it then checks the write-storage permission
 * before calling downloadOrApply; without the permission it shows a rationale dialog or requests
 * the permission through the fragment, using request code 4. downloadOrApply selects the item when
 * its status is 2, queues a zip download through ButtonManager when the status is neither 1 nor 2,
 * and then reports a set_button click.
 */
package customtheme;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.tortaren.model.ButtonItem;
import com.bralerix.ui.BaseActivity;

import app.download.DownloadManager;
import app.download.HighNativeSource2;
import app.startup.AppContext;
import app.theme.creator.ButtonManager;
import app.theme.creator.CustomBackgroundTracker;
import app.tortaren.ButtonItemAdapter;
import app.util2.PermissionUtils;
import background.ButtonListFragment;

import java.io.File;
import java.util.Objects;

public final class CustomThemeButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public View buttonLayout;
    public AppCompatImageButton button;
    public View selectedCircle;
    public View progressLayout;
    public View retryLayout;

    /**
     * downloadOrApply casts this to ButtonItemAdapter, so the value passed in must be that
     * adapter.
     */
    public ButtonCallback callback;

    public ButtonSelectListener listener;
    /**
     * The currently bound item. It is not set in the constructor, and onClick reads it without a
     * null check, so it must be bound before any tap.
     */
    public ButtonItem buttonItem;

    /**
     * onClick casts this to ButtonItemAdapter to store lastHolder, so it must be that adapter as
     * well.
     */
    public FragmentHost host;
    public ButtonListFragment fragment;

    public CustomThemeButtonViewHolder(View itemView, ButtonCallback callback, ButtonSelectListener listener,
            ButtonListFragment fragment, FragmentHost host) {
        super(itemView);
        this.callback = callback;
        this.listener = listener;
        buttonLayout = itemView.findViewById(R.id.view_custom_theme_button_item_button_layout);
        button = itemView.findViewById(R.id.view_custom_theme_button_item_button);
        button.setOnClickListener(this);
        selectedCircle = itemView.findViewById(R.id.view_custom_theme_button_item_selected_circle);
        selectedCircle.setOnClickListener(this);
        progressLayout = itemView.findViewById(R.id.view_custom_theme_button_item_progress_layout);
        retryLayout = itemView.findViewById(R.id.view_custom_theme_button_item_retry_layout);
        retryLayout.setOnClickListener(this);
        this.fragment = fragment;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // Taps on the placeholder item are ignored before any logging happens.
        if ("placeholder_id".equals(buttonItem.getId())) {
            return;
        }

        Context context = v.getContext();
        String id = buttonItem.getId();
        EventLogger.EventParams params = new EventLogger.EventParams();
        params.put("id", id);
        EventLogger.logEvent("customized", "click_button_info", "event", params);
        Bundle extParam = new Bundle();
        extParam.putString("layout", "customized");
        extParam.putString("item", "click_button_info");
        extParam.putString("operate_type", "event");
        FirebaseAnalytics.getInstance(context)
                .logEvent("click_button_info", extParam);

        ((ButtonItemAdapter) host).lastHolder = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            BaseActivity activity = (BaseActivity) v.getContext();
            // The code proceeds at once when no request is needed or the permission is already
            // granted. Otherwise the rationale or request path runs, and downloadOrApply is not
            // called from this tap.
            if (!PermissionUtils.shouldRequest(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || PermissionUtils.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (button == null) {
                    return;
                }

                downloadOrApply();
            } else {
                // When a rationale should be shown, the dialog's button sends the same request
                // through PermissionRequestListener; otherwise the request is sent now. Both paths
                // use request code 4.
                if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    activity.showRationaleDialog(activity.getString(R.string.permission_rationale_write_external_storage_content, activity.getString(com.kika.modulesystem.R.string.app_name)), new PermissionRequestListener(this));
                } else {
                    fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
                }

                // The type is "custom" only when the item is neither flat nor normal; a flat or
                // normal item reports "default".
                CustomBackgroundTracker.reportButtonClick(AppContext.getInstance().getContext(), buttonItem, "check_permission", !buttonItem.isFlat() && !buttonItem.isNormal() ? "custom" : "default");
            }
        } else {
            downloadOrApply();
        }
    }


    public final void downloadOrApply() {
        ButtonItem buttonItem = this.buttonItem;

        if (buttonItem == null) {
            return;
        }

        // status 2 selects the button, status 1 does nothing, any other status starts a download
        int status = buttonItem.getStatus();
        switch (status) {
            case 1:
                break;
            case 2:
                ButtonItem selectedButtonItem = this.buttonItem;
                ((ButtonItemAdapter) callback).selectButton(selectedButtonItem);
                break;
            default:
                ButtonManager buttonManager = ButtonManager.getInstance();
                ButtonItem downloadButtonItem = this.buttonItem;
                ButtonSelectListener listener = this.listener;
                Objects.requireNonNull(buttonManager);
                // The target path is the button directory plus the item id and ".zip"; for
                // example, id "b7" gives b7.zip in that directory.
                File file = new File(buttonManager.getButtonDir(), downloadButtonItem.getId() + ".zip");
                HighNativeSource2 task = DownloadManager.ManagerHolder.INSTANCE.createTask(downloadButtonItem.getDownloadUrl(), file.getAbsolutePath());
                task.addListener(buttonManager);
                int taskPriority = 10;
                task.priority = taskPriority;
                // The item is attached to the task's load info as extraData, and ButtonManager is
                // registered as a listener on the task.
                task.loadInfo.extraData = downloadButtonItem;
                DownloadManager.ManagerHolder.INSTANCE.enqueue(task);

                // The listener is stored under the item id while the pendingCallbacks lock is
                // held, and it is given progress 0 at once. this.listener must therefore be
                // non-null on this path.
                synchronized (buttonManager.pendingCallbacks) {
                    buttonManager.pendingCallbacks.put(downloadButtonItem.getId(), listener);
                    listener.updateProgress(0, downloadButtonItem);
                }
                break;
        }

        // The set_button report is sent for every status, including 1, where nothing else happens.
        Context context = AppContext.getInstance().getContext();
        ButtonItem currentButton = this.buttonItem;
        String currentButtonType = !currentButton.isFlat() && !this.buttonItem.isNormal() ? "custom" : "default";
        CustomBackgroundTracker.reportButtonClick(context, currentButton, "set_button", currentButtonType);
    }

    public interface FragmentHost {
    }

    public interface ButtonCallback {
    }

    public interface ButtonSelectListener {
        void updateProgress(int progress, ButtonItem buttonItem);
    }
}
