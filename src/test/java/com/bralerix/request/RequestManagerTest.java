/*
 * Exercises RequestManager's Retrofit API against the local ThemeStoreServer, which is started
 * before each test. The await helper enqueues a call with a RequestManager.Callback and stores the
 * result in slot 0 or the error in slot 1 of a two-element array. It keeps idling the main looper
 * until one callback has run, so callbacks posted there can be delivered. The tests cover theme
 * pages, theme detail, download reports, an unknown theme, and a server that cannot be reached.
 */
package com.bralerix.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import com.bralerix.model.app.ResultData;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Response;
import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    @Before
    public void setUp() throws Exception {
        ThemeStoreServer.start();
    }

    /**
     * Returns {result, error}. The loop allows up to 500 waits of 20 ms, about 10 s, and idles the
     * main looper between waits because work posted there runs only when the test idles it.
     */
    private static <T> Object[] await(Call<T> call) throws Exception {
        Object[] out = new Object[2];
        CountDownLatch latch = new CountDownLatch(1);
        call.enqueue(new RequestManager.Callback<T>() {
            @Override
            public void onSuccess(Response<T> response, T result) {
                out[0] = result;
                latch.countDown();
            }

            @Override
            public void onError(RequestManager.Error error, String message) {
                out[1] = error;
                latch.countDown();
            }
        });
        for (int i = 0; i < 500 && !latch.await(20, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if neither callback ran within that bound.
        assertTrue(latch.getCount() == 0);
        return out;
    }

    @Test
    public void themePagesAndDetailComeFromTheServer() throws Exception {
        ApiService api = RequestManager.getInstance().getApi();
        // Each response is wrapped in ResultData, and its data field is cast to the model that the
        // endpoint returns.
        ThemeList first = (ThemeList) ((ResultData<?>) await(api.fetchThemes("love", 1))[0]).data;
        assertEquals(3, first.themeList.size());
        assertEquals("red_heart", first.themeList.get(0).key);
        ThemeList second = (ThemeList) ((ResultData<?>) await(api.fetchThemes("neon", 2))[0]).data;
        assertTrue(second.themeList.isEmpty());
        Theme theme = (Theme) ((ResultData<?>) await(api.getThemeDetail("neon_blue"))[0]).data;
        assertEquals("Neon Blue", theme.name);
        assertTrue(theme.download_url.endsWith("/files/neon_blue.zip"));
    }

    @Test
    public void downloadReportIsRecorded() throws Exception {
        await(RequestManager.getInstance().getApi().reportThemeDownload("star_sky", "Star Sky", "d1", "1.0", "1",
                "designer", "k", "en"));
        // POSTS records each request as method, path and body parameters in one string, so the
        // report must match both the theme path and source=designer.
        assertTrue(ThemeStoreServer.POSTS.stream().anyMatch(p -> p.startsWith("POST /themes/star_sky/download")
                && p.contains("source=designer")));
    }

    @Test
    public void unknownThemeIsAServerError() throws Exception {
        Object[] out = await(RequestManager.getInstance().getApi().getThemeDetail("nope"));
        // A theme the server does not know produces Error.SERVER, unlike the connection failure
        // below, which produces NETWORK.
        assertEquals(RequestManager.Error.SERVER, out[1]);
    }

    @Test
    public void serverDownGivesNetworkErrorButOfflinePages() throws Exception {
        // Loopback port 1 has nothing listening, so the call fails at connect time.
        System.setProperty("theme.server.url", "http://127.0.0.1:1/");
        Object[] out = await(RequestManager.getInstance().getApi().fetchThemeList("love"));
        assertEquals(RequestManager.Error.NETWORK, out[1]);
        // While the server cannot be reached, the same client still answers the home theme page
        // under BASE_URL with 200 and a body naming red_heart.
        Request page = new Request.Builder().url(RequestManager.BASE_URL + "home/theme/page").build();
        // try-with-resources closes the response and its body.
        try (okhttp3.Response response = RequestManager.getInstance().getClient().newCall(page).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains("\"red_heart\""));
        }
    }
}
