/*
 * Serves bundled asset files as local HTTP responses for requests whose URL starts with a
 * registered prefix. It is meant to be called from an OkHttp interceptor with the current chain.
 * When no prefix matches, or the asset cannot be read, it returns null.
 */
package offline;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.files.FileUtils;
import util.ErrorLogger;
import app.files.FileUtils;

public final class OfflineCache {
    public static HashMap<String, String> URL_TO_ASSET = new HashMap();
    public static Response getOfflineResponse(Context context, Interceptor.Chain chain) {
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        Response response = null;
        String assetsPath = null;
        // There is no break, so if several prefixes match, the one visited last in HashMap order
        // wins.
        Iterator<?> iterator = URL_TO_ASSET.keySet().iterator();
        while (iterator.hasNext()) {
            String urlPrefix = (String) iterator.next();
            if (chain.request().url().toString().startsWith(urlPrefix)) {
                assetsPath = URL_TO_ASSET.get(urlPrefix);
            }
        }
        // Covers both the no-match case and a prefix mapped to an empty path.
        if (TextUtils.isEmpty(assetsPath)) {
            return null;
        }
        try {
            inputStream = context.getAssets().open(assetsPath);
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[100];
            int temp;
            // Copies the asset in 100-byte chunks until read returns -1 (end of stream).
            while ((temp = inputStream.read(buffer, 0, buffer.length)) > 0) {
                outputStream.write(buffer, 0, temp);
            }
            // The body is always typed as JSON, and the response is built as a 200 over HTTP/2
            // with the original request attached.
            final ResponseBody responseBody = ResponseBody.create(MediaType.parse("application/json"), outputStream.toByteArray());
            response = new Response.Builder()
                    .code(200)
                    .body(responseBody)
                    .request(chain.request())
                    .message("local data")
                    .protocol(Protocol.HTTP_2)
                    .build();
        } catch (Exception e) {
            // On any read or build failure the error is logged and response stays null.
            ErrorLogger.logError("OfflineCache", "open error strategy error", e);
        } finally {
            FileUtils.closeQuietly(inputStream);
        }
        return response;
    }

    static {
        URL_TO_ASSET.put("https://api.keyboard.example/v1/home/page", "error/Kika2019/home.json");
        URL_TO_ASSET.put("https://api.keyboard.example/v1/home/theme/page", "error/Kika2019/theme.json");
    }
}
