package download;

import app.quadafen.ProgressBody;
import app.quadafen.ProgressListener;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Fetches a file, reporting the body's read progress to the listener. */
public final class AppLogger {
    public static Response fetch(String url, ProgressListener listener) throws IOException {
        // Each call creates a new client; error statuses come back as responses, and the caller
        // must close the response.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        return response.newBuilder().body(new ProgressBody(response.body(), listener)).build();
    }
}
