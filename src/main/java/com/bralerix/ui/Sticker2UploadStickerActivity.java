/*
 * Uploads the picked image files after checking that an author and a group name are filled in.
 * upload() shows a waiting dialog, sends every file in one multipart request and leaves the
 * response to UploadStickersRequestCallback. updateUploadStatus() is where a final status ends the
 * wait and opens a result dialog. The call fields hold the requests in flight.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.bralerix.model.Empty;
import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.ikeyboard.theme.red.heartbeat.live.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.UploadStickerCallback;
import app.ui.listeners.UploadStickersRequestCallback;
import calteto.BaseCalteTo;
import calteto.ReportResultDialog;
import calteto.ReportResultSafeDialog;
import calteto.UploadWaitingDialog;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Uploads the stickers picked in Sticker2SelectStickerActivity ("paths") with an author and a group
 * name: the files first, then their details. Status 2 is success; 3 and 4 network errors, 5 a
 * timeout, 6 any other failure.
 */
public class Sticker2UploadStickerActivity extends BaseActivity implements BaseCalteTo.UploadCallback {
    public EditText authorInput;
    public EditText groupInput;
    public Call<ResultData<Sticker2.UploadStickers>> uploadStickersCall;
    public Call<ResultData<Sticker2.UploadStickersConfig>> uploadConfigCall;
    public Call<ResultData<Empty>> uploadCall;
    public DialogFragment waitingDialog;
    public DialogFragment resultDialog;
    public ArrayList<String> paths;

    @Override
    public String getPageName() {
        return "sticker2_upload";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker2_upload_sticker);
        authorInput = findViewById(R.id.author);
        groupInput = findViewById(R.id.group_name);
        // May be null if the extra is missing; upload() then refuses to run.
        paths = getIntent().getStringArrayListExtra("paths");
        findViewById(R.id.upload).setOnClickListener(v -> upload());
    }

    public void upload() {
        // If any of these is missing, only a toast is shown and nothing is sent.
        if (paths == null || paths.isEmpty() || TextUtils.isEmpty(authorInput.getText())
                || TextUtils.isEmpty(groupInput.getText())) {
            showToast(R.string.sticker2_upload_fill_in);
            return;
        }
        UploadWaitingDialog waiting = new UploadWaitingDialog();
        // The waiting dialog reports back through this activity's UploadCallback methods.
        waiting.callback = this;
        waitingDialog = waiting;
        waiting.show(getSupportFragmentManager(), "waiting");
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            // Each file becomes a "files" part named after the file, and every part is sent with
            // the image/png media type.
            parts.add(MultipartBody.Part.createFormData("files", file.getName(),
                    RequestBody.create(MediaType.Companion.parse("image/png"), file)));
        }
        uploadStickersCall = RequestManager.getInstance().getStickerApi().uploadStickerFiles(parts);
        uploadStickersCall.enqueue(new UploadStickersRequestCallback(this));
    }

    public static void updateUploadStatus(Sticker2UploadStickerActivity activity, int status) {
        // No dialog is shown once the activity is finishing or destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The waiting dialog is closed and cleared before any result dialog opens.
        if (activity.waitingDialog != null) {
            activity.waitingDialog.dismiss();
            activity.waitingDialog = null;
        }
        ReportResultDialog dialog;
        if (status == 2) {
            dialog = new ReportResultDialog();
            dialog.messageResId = R.string.sticker2_upload_success;
        } else {
            dialog = new ReportResultSafeDialog();
            dialog.iconResId = R.drawable.sticker2_upload_failed;
            // Code 5 gives the timeout message and 6 the generic failure. Any other code, such as
            // 3 or 4, gives the internet error, so status 4 shows error_internet with the failure
            // icon.
            dialog.messageResId = status == 5 ? R.string.sticker2_upload_timeout
                    : status == 6 ? R.string.sticker2_upload_failed : R.string.error_internet;
        }
        dialog.listener = new UploadStickerCallback(activity, status);
        activity.resultDialog = dialog;
        dialog.show(activity.getSupportFragmentManager(), "result");
    }
}
