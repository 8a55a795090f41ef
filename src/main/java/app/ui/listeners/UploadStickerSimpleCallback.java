/*
 * Final request of a sticker upload. It turns the server's answer into a status for
 * Sticker2UploadStickerActivity.updateUploadStatus: 2 on success, 5 on HTTP 504 and 6 on other
 * failures.
 */
package app.ui.listeners;

import retrofit2.Response;

import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.Sticker2UploadStickerActivity;

public class UploadStickerSimpleCallback extends RequestManager.Callback {

    public final Sticker2UploadStickerActivity activity;

    public UploadStickerSimpleCallback(Sticker2UploadStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        Sticker2UploadStickerActivity.updateUploadStatus(activity, 6);
    }

    @Override
    public void onSuccess(Response errorInfo, Object obj) {
        // The ResultData body is not inspected; any successful response reports status 2.
        ResultData data = (ResultData) obj;
        Sticker2UploadStickerActivity.updateUploadStatus(activity, 2);
    }

    @Override
    public void onServerError(Response response, String errorInfo) {
        int code = response.raw().code();
        if (code == 504) {
            Sticker2UploadStickerActivity.updateUploadStatus(activity, 5);
        } else {
            // Every server error code other than 504 goes through onFailure and ends as status 6.
            onFailure();
        }
    }
}
