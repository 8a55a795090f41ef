/*
 * Builds an AlertDialog from a layout and optional buttons supplied by a subclass, and can close
 * that dialog by itself after a delay. onCreate stores the host activity and resources, so
 * bindViews and the button hooks can use them when onCreateDialog calls them. The inner click
 * listeners read the shared callback field; the cancel listener casts it to the upload activity to
 * stop its requests and close its waiting dialog. On a timed close, a listener whose position is 2
 * also sends the app back to the store screen.
 */
package calteto;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bralerix.event.app.EventLogger;
import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.ui.Sticker2StoreOptimizedActivity;
import com.bralerix.ui.Sticker2UploadStickerActivity;

import app.ui.listeners.UploadStickerCallback;

public abstract class BaseCalteTo extends DialogFragment {

    public FragmentActivity activity;
    public UploadCallback callback;

    public AlertDialog dialog;
    public DismissListener listener;

    public Resources resources;

    /**
     * Layout inflated as the dialog's content; every concrete subclass must supply it.
     */
    public abstract int getLayoutRes();

    /**
     * Returns the builder unchanged by default. An override must return the builder it was given,
     * or one built from it, because onCreateDialog keeps only the returned value.
     */
    public AlertDialog.Builder configureNegativeButton(AlertDialog.Builder builder) {
        return builder;
    }

    public AlertDialog.Builder configurePositiveButton(AlertDialog.Builder builder) {
        return builder;
    }

    /**
     * Called once with the freshly inflated view, before the builder exists, so subclasses can
     * find and fill child views here.
     */
    public void bindViews(View contentView) {

    }

    /**
     * With the defaults (false and 0), no show listener is installed and the dialog stays open
     * until closed another way.
     */
    public boolean shouldAutoDismiss() {
        return false;
    }

    public int getAutoDismissDelay() {
        return 0;
    }

    /**
     * Final so no subclass can skip storing activity and resources, which the later hooks read.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, 0);
        this.activity = getActivity();
        this.resources = getResources();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the activity stored in onCreate and a null parent, because AlertDialog attaches the
        // content view itself.
        View view = LayoutInflater.from(activity).inflate(getLayoutRes(), null, false);
        bindViews(view);

        AlertDialog.Builder builderTmp = new AlertDialog.Builder(getActivity()).setView(view);
        // The positive button is configured before the negative one, and each hook receives the
        // previous hook's result.
        builderTmp = configurePositiveButton(builderTmp);
        builderTmp = configureNegativeButton(builderTmp);

        dialog = builderTmp.create();
        // This only blocks closing by a touch outside the dialog; the back key can still cancel
        // it.
        dialog.setCanceledOnTouchOutside(false);

        if (shouldAutoDismiss()) {
            // The timer starts when the dialog is shown, not when it is built, so a delay of 2000
            // ms counts from when it appears.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // If the user has already closed the dialog, the delayed task does
                            // nothing.
                            if (dialog.isShowing()) {
                                if (listener != null) {
                                    // The cast requires any non-null listener to be an
                                    // UploadStickerCallback.
                                    UploadStickerCallback uploadListener = (UploadStickerCallback) listener;
                                    if (uploadListener.position == 2) {
                                        Sticker2UploadStickerActivity art = uploadListener.activity;
                                        // The activity's reference to this result dialog is
                                        // cleared before the new screen starts.
                                        art.resultDialog = null;
                                        Intent intent = new Intent(art, Sticker2StoreOptimizedActivity.class);
                                        // NEW_TASK together with CLEAR_TASK starts the store
                                        // screen in a fresh task, which finishes the upload
                                        // activity and the rest of its task.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        art.startActivity(intent);
                                    }
                                }
                                dialog.dismiss();
                            }
                        }
                    }, (long) getAutoDismissDelay());
                }
            });
        }

        return dialog;
    }

    public interface UploadCallback {

    }

    public final class CancelUploadListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Does nothing when callback is unset, and the cast requires it to be the upload
            // activity.
            if (callback != null) {
                Sticker2UploadStickerActivity uploadActivity = (Sticker2UploadStickerActivity) callback;
                EventLogger.logEvent("sticker_store_upload_sticker", "cancel_submit_sticker", "click", null);
                // cancel the running upload requests and close the waiting dialog
                retrofit2.Call<ResultData<Sticker2.UploadStickers>> uploadCall = uploadActivity.uploadStickersCall;
                // The upload is cancelled only if it has started and has not already been
                // cancelled.
                if (uploadCall != null && uploadCall.isExecuted() && !uploadActivity.uploadStickersCall.isCanceled()) {
                    uploadActivity.uploadStickersCall.cancel();
                    uploadActivity.uploadStickersCall = null;
                }
                retrofit2.Call<ResultData<Sticker2.UploadStickersConfig>> configCall = uploadActivity.uploadConfigCall;
                if (configCall != null && configCall.isExecuted() && !uploadActivity.uploadConfigCall.isCanceled()) {
                    uploadActivity.uploadConfigCall.cancel();
                }
                // Both request fields are cleared in every case, so later code sees no request
                // still pending.
                uploadActivity.uploadStickersCall = null;
                uploadActivity.uploadConfigCall = null;
                DialogFragment waitingDialog = uploadActivity.waitingDialog;
                if (waitingDialog != null) {
                    waitingDialog.dismiss();
                    uploadActivity.waitingDialog = null;
                }
            }
        }

    }

    public final class NoOpClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only reads the callback, so clicking this button just closes the dialog through
            // AlertDialog's built-in dismiss.
            UploadCallback uploadCallback = callback;
        }

    }

    public interface DismissListener {

    }

}
