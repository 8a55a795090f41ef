/*
 * First request of a two-request sticker upload. On success it builds a JSON array with one entry
 * per returned upload info, holding the file metadata plus the author and group typed in the
 * activity. It then enqueues the second request with UploadStickerSimpleCallback and keeps the
 * Call in activity.uploadCall. Failures become statuses on the activity: 6 for general failure or
 * missing data, 5 for HTTP 504, 4 for the SSL broken-pipe error and 3 for other network errors.
 */
package app.ui.listeners;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;

import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.Sticker2UploadStickerActivity;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadStickersRequestCallback extends RequestManager.Callback {

    public final Sticker2UploadStickerActivity activity;

    public UploadStickersRequestCallback(Sticker2UploadStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        Sticker2UploadStickerActivity.updateUploadStatus(activity, 6);
    }

    @Override
    public void onSuccess(Response errorInfo, Object obj) {
        Object value = ((ResultData) obj).data;
        // A null data object or a null info list ends with status 6 below. An empty list still
        // sends the empty array "[]".
        if (value != null) {
            Sticker2.UploadStickers value2 = (Sticker2.UploadStickers) value;
            List<Sticker2.UploadStickerInfo> stickerInfos = value2.uploadStickerInfos;
            if (stickerInfos != null) {
                Sticker2UploadStickerActivity activity = this.activity;
                // Describe every uploaded sticker for the follow-up request
                JSONArray array = new JSONArray();
                try {
                    for (Sticker2.UploadStickerInfo info : stickerInfos) {
                        JSONObject object = new JSONObject();
                        object.put("url", info.url);
                        object.put("size", info.size);
                        object.put("height", info.height);
                        object.put("width", info.width);
                        object.put("same", false);
                        // Author and group are read from the input fields for each entry, so every
                        // entry carries what the fields hold when the response arrives.
                        object.put("author", activity.authorInput.getText().toString());
                        object.put("group", activity.groupInput.getText().toString());
                        object.put("md5", info.md5);
                        array.put(object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The array text becomes the JSON request body of the second call.
                RequestBody body = RequestBody.create(MediaType.Companion.parse("application/json"), array.toString());
                (activity.uploadCall = RequestManager.getInstance().getStickerApi().uploadStickers(body))
                        .enqueue(new UploadStickerSimpleCallback(activity));
                // Returning here skips the status 6 update below.
                return;
            }
        }
        Sticker2UploadStickerActivity.updateUploadStatus(activity, 6);
    }

    @Override
    public void onServerError(Response response, String errorInfo) {
        int code = response.raw().code();
        if (code == 504) {
            Sticker2UploadStickerActivity.updateUploadStatus(activity, 5);
        } else {
            onFailure();
        }
    }

    @Override
    public void onNetworkError(IOException exception) {
        // Both checks compare lower-cased text, so letter case does not matter. Status 4 needs the
        // exception text to contain both substrings, for example an IOException wrapping an
        // SSLException that reports the broken pipe. Any other network error gives status 3.
        String errString = exception.toString();
        String errStringLower = errString.toLowerCase();
        String targetKey = "java.io.IOException: javax.net.ssl.SSLException:";
        String targetKeyLower = targetKey.toLowerCase();
        if (errStringLower.contains(targetKeyLower)) {
            String errString2 = exception.toString();
            String errStrLower2 = errString2.toLowerCase();
            String targetKey2 = "I/O error during system call, Broken pipe";
            String targetKeyLower2 = targetKey2.toLowerCase();
            if (errStrLower2.contains(targetKeyLower2)) {
                Sticker2UploadStickerActivity.updateUploadStatus(activity, 4);
                return;
            }
        }
        Sticker2UploadStickerActivity.updateUploadStatus(activity, 3);
    }
}
