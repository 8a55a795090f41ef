/*
 * One click handler for two screens, chosen by mode. In mode 0, owner is the button effect
 * adapter, value the item and extra the row holder. In any other mode, owner is the promotion
 * sheet, value a package name and extra the sheet's argument bundle. In mode 0, type 100 items are
 * ignored and type 0 items are applied at once. Other items are logged, the storage permission is
 * checked, and the item is then applied if already downloaded or a download is queued. That
 * download's callback is stored in the manager's pendingCallbacks under the item id.
 */
package app.tortaren;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.tortaren.model.ButtonEffectItem;
import com.bralerix.ui.BaseActivity;

import java.io.File;

import analytics3.AnalyticsTracker;
import app.download.DownloadManager;
import app.download.HighNativeSource2;
import app.install.dialog.PromotionBottomSheetFragment;
import app.startup.AppContext;
import app.theme.creator.ButtonEffectManager;
import app.util2.PermissionUtils;
import com.bralerix.event.app.EventLogger;
import customtheme.BackgroundItemViewHolder;
import store.StoreLauncher;
import kotlin.text.StringsKt;
import tracking.Analytics;

public final class ThemeClickListener implements View.OnClickListener{
    /**
     * The fields are Object and are cast according to mode, so the constructor arguments must
     * match the mode.
     */
    public final Object owner;
    public final Object value;
    public final Object extra;
    public final int mode;

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ButtonEffectAdapter adapter = (ButtonEffectAdapter)this.owner;
                ButtonEffectItem item = (ButtonEffectItem)this.value;
                BackgroundItemViewHolder extra = (BackgroundItemViewHolder)this.extra;
                if (item.getType() != 100)
                {
                    // The item and holder are stored on the adapter, and the download and apply
                    // steps below read them from there.
                    adapter.selectedItem = item;
                    adapter.selectedHolder = extra;
                    // The no effect item needs no download and is applied at once.
                    if (item.getType() == 0)
                        adapter.applyButtonEffect(adapter.selectedItem);
                    else
                    {
                        int buttonEffectId = adapter.selectedItem.getId();
                        EventLogger.EventParams eventExtra = new EventLogger.EventParams();
                        eventExtra.put("button_effect_id", String.valueOf(buttonEffectId));
                        AppContext.getInstance();
                        EventLogger.logEvent("custom_button_effect", "item_click", "event", eventExtra);
                        // The joined name is custom_button_effect_item_click.
                        AnalyticsTracker.getInstance().logEvent("custom_button_effect".concat("_").concat("item_click"), eventExtra.bundle);

                        // Assumes the row's view context is a BaseActivity.
                        final BaseActivity activity = (BaseActivity)view.getContext();
                        // Permission is asked for only when shouldRequest is true and it is not
                        // yet granted. In that case this click stops here, either after the
                        // rationale dialog, whose RationaleCallback makes the same request, or
                        // after the direct request with code 148.
                        if (PermissionUtils.shouldRequest(activity, "android.permission.WRITE_EXTERNAL_STORAGE") && !PermissionUtils.isGranted(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            if (adapter.host.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                activity.showRationaleDialog(activity.getString(R.string.permission_rationale_write_external_storage_content, activity.getString(com.kika.modulesystem.R.string.app_name)), new RationaleCallback(adapter));
                            } else {
                                adapter.host.requestPermissions(new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 148);
                            }
                        } else {
                            ButtonEffectItem selectedItem = adapter.selectedItem;
                            BackgroundItemViewHolder selectedHolder = adapter.selectedHolder;
                            // While a download is running, idle is false, and the click only
                            // updates the stored selection and logs the event.
                            if (adapter.idle) {
                                if (selectedItem != null ? !TextUtils.isEmpty(selectedItem.getCurrentImagePath()) : false) {// Have already downloaded
                                    adapter.applyButtonEffect(selectedItem);
                                } else {
                                    ButtonEffectManager manager = ButtonEffectManager.getInstance();
                                    EffectDownloadCallback callback = new EffectDownloadCallback(adapter, selectedHolder);
                                    // The archive is named after the item id; for example, id 42
                                    // gives 42.zip in the manager's effect file location.
                                    File file = manager.getEffectFile(selectedItem.getId() + ".zip");
                                    HighNativeSource2 task = DownloadManager.ManagerHolder.INSTANCE.createTask(
                                            selectedItem.getDownloadUrl(), file.getAbsolutePath()
                                    );
                                    // The manager listens to the task and gets the item back
                                    // through extraData.
                                    task.addListener(manager);
                                    task.priority = 10;
                                    task.loadInfo.extraData = selectedItem;
                                    DownloadManager.ManagerHolder.INSTANCE.enqueue(task);

                                    // The callback is stored under the item id while holding the
                                    // map's lock, and showLoading marks the adapter busy so later
                                    // clicks skip this path until onResult runs.
                                    synchronized (manager.pendingCallbacks) {
                                        manager.pendingCallbacks.put(selectedItem.getId(), callback);
                                        callback.showLoading();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Promotion sheet mode: opens the Play Store page of the promoted package, closes the
            // sheet and logs the click.
            default: {
                PromotionBottomSheetFragment this$0 = (PromotionBottomSheetFragment)this.owner;
                String packageName = (String)this.value;
                Bundle args = (Bundle)this.extra;
                PromotionBottomSheetFragment.Companion companion = PromotionBottomSheetFragment.Companion;
                Context requireContext = this$0.requireContext();
                // The suffix is optional; "abc" gives utm_source theme_recommend_abc, and null or
                // blank gives theme_recommend. The '%' joined with "26" writes an encoded
                // ampersand into the referrer.
                String referSuffix = args.getString("refer_suffix");
                // Play Store link whose referrer carries the optional suffix and this app's package
                StoreLauncher.open(requireContext, "https://play.google.com/store/apps/details?id=" + packageName + "&referrer=utm_source%3D" + (referSuffix != null && !StringsKt.isBlank(referSuffix) ? ("theme_recommend" + '_' + referSuffix) : "theme_recommend") + '%' + "26utm_medium%3Dmore%26utm_content%3D" + requireContext.getPackageName());
                // The sheet is dismissed with state loss allowed, and the click is logged after
                // that.
                this$0.dismissAllowingStateLoss();
                Analytics.logEvent(this$0.getContext(), "install_pop", "button_click", this$0.trackingParams());
            }
        }
    }

    public ThemeClickListener(final Object owner, final Object value, final Object extra, final int mode) {
        this.mode = mode;
        this.owner =            owner;
        this.value =            value;
        this.extra =            extra;
    }
}
