package servicemodules;

import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.google.gson.JsonObject;

import config.ConfigManager;

import retrofit2.Response;

/** Fetches the app's config from its server into the disk cache ConfigManager reads; a failed fetch keeps what is cached. */
public class RemoteConfigService extends BaseService {
    @Override
    public void onCreate() {
        RequestManager.getInstance().getApi().fetchConfig().enqueue(new RequestManager.Callback<ResultData<JsonObject>>() {
            @Override
            public void onSuccess(Response<ResultData<JsonObject>> response, ResultData<JsonObject> result) {
                // With no data the cache is left as it was; failures reach no handler here, so
                // they change nothing.
                if (result.data != null) {
                    // Stored as JSON text.
                    ConfigManager.getInstance().cache.writeContent(result.data.toString());
                }
            }
        });
    }
}
