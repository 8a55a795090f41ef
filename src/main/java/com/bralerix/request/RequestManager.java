/*
 * Singleton that builds one OkHttp client and one Retrofit instance in init and creates the API
 * interfaces from them; the getters return null until init has run. Callback turns Retrofit's two
 * outcomes into onSuccess or a chain from onServerError or onNetworkError to onError to onFailure,
 * so subclasses can override at whichever level they need.
 */
package com.bralerix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bralerix.model.app.ResultData;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import network.UserApi;

import offline.OfflineCache;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RequestManager {
    public static final String BASE_URL = "https://api.keyboard.example/v1/";
    private static final RequestManager INSTANCE = new RequestManager();
    private OkHttpClient client;
    private Retrofit retrofit;
    private ApiService api;
    private UserApi userApi;
    private StickerApi stickerApi;

    public enum Error {
        NETWORK, SERVER, UNKNOWN
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so concurrent calls don't interleave assignments; calling it again replaces the
     * client and every API.
     */
    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        // With the server out of reach, the home and theme pages are answered from the assets.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).addInterceptor(chain -> {
            try {
                // Only an IOException from the network triggers the offline lookup.
                return chain.proceed(chain.request());
            } catch (IOException e) {
                okhttp3.Response offline = OfflineCache.getOfflineResponse(app, chain);
                if (offline == null) {
                    // With no stored answer for this request, the original error goes on to
                    // Retrofit's onFailure.
                    throw e;
                }
                return offline;
            }
        });
        // The URL manager wraps the builder last, so the offline answer sees the request as made.
        client = RetrofitUrlManager.getInstance().with(builder).build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        // All three APIs share one Retrofit, and so one client, base URL and converter.
        api = retrofit.create(ApiService.class);
        userApi = retrofit.create(UserApi.class);
        stickerApi = retrofit.create(StickerApi.class);
    }

    public ApiService getApi() {
        return api;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public UserApi getUserApi() {
        return userApi;
    }

    public StickerApi getStickerApi() {
        return stickerApi;
    }

    /** Sorts a response into success, server error (HTTP or errorCode) and network error. */
    public abstract static class Callback<T> implements retrofit2.Callback<T> {

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            T body = response.body();
            // An HTTP error or an empty body both count as server errors, carrying the HTTP status
            // message.
            if (!response.isSuccessful() || body == null) {
                onServerError(response, response.message());
            } else if (body instanceof ResultData && ((ResultData) body).errorCode != 0) {
                onServerError(response, ((ResultData) body).errorMsg);
            } else {
                onSuccess(response, body);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Network I/O failures go to onNetworkError, and any other throwable becomes UNKNOWN.
            if (t instanceof IOException) {
                onNetworkError((IOException) t);
            } else {
                // String.valueOf turns a null message into the text "null" rather than passing
                // null.
                onError(Error.UNKNOWN, String.valueOf(t.getMessage()));
            }
        }

        public abstract void onSuccess(Response<T> response, T result);

        public void onServerError(Response<T> response, String message) {
            onError(Error.SERVER, message);
        }

        public void onNetworkError(IOException e) {
            onError(Error.NETWORK, e.getMessage());
        }

        public void onError(Error error, String message) {
            // The default drops the error kind and message; override onError to use them.
            onFailure();
        }

        public void onFailure() {
        }
    }
}
