/*
 * Fetches the background list from a local ThemeStoreServer through a Retrofit client and checks
 * how BackgroundLayoutBuilder arranges it: fixed entries come first, then the served backgrounds.
 * A null group list instead gives a grid of 13 placeholder items.
 */
package app.theme.creator;

import static org.junit.Assert.assertEquals;

import app.quadafen.BackgroundApi;

import com.bralerix.model.app.ResultData;
import com.bralerix.tortaren.model.Background;
import com.bralerix.tortaren.model.BackgroundGroup;
import com.bralerix.tortaren.model.BackgroundLayoutItem;
import com.bralerix.tortaren.model.BackgroundList;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundLayoutBuilderTest {

    @Test
    public void serverGroupsFollowTheFixedEntries() throws Exception {
        ThemeStoreServer.start();
        // Built through RetrofitUrlManager, so its interceptor can change the request host at run
        // time.
        OkHttpClient client = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder()).build();
        BackgroundApi api = new Retrofit.Builder().client(client).addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.keyboard-service.example/").build().create(BackgroundApi.class);
        // execute() runs the call synchronously on the test thread.
        ResultData<BackgroundList<BackgroundGroup>> body = api.fetchBackgroundList().execute().body();
        List items = BackgroundLayoutBuilder.buildLayoutItems(body.data.list);
        // header, gallery, camera, bundled background, then the two served backgrounds
        assertEquals(6, items.size());
        assertEquals(2, ((BackgroundLayoutItem) items.get(0)).type);
        assertEquals(2, ((Background) ((BackgroundLayoutItem) items.get(1)).data).type);
        assertEquals(1, ((Background) ((BackgroundLayoutItem) items.get(2)).data).type);
        // Index 4 is the first served background, bg1, coming after the four fixed entries.
        Background served = (Background) ((BackgroundLayoutItem) items.get(4)).data;
        assertEquals("bg1", served.id);
        // The last item has layout type 1, unlike the header's type 2.
        assertEquals(1, ((BackgroundLayoutItem) items.get(5)).type);
    }

    @Test
    public void noGroupsGivesPlaceholderGrid() {
        List items = BackgroundLayoutBuilder.buildLayoutItems(null);
        // With null groups, the builder returns 13 items and the last one has no background set.
        assertEquals(13, items.size());
        assertEquals(null, ((Background) ((BackgroundLayoutItem) items.get(12)).data).background);
    }
}
