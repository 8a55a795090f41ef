package servicemodules;

import app.referrer.InstallReferrerListener;
import app.referrer.ReferrerHelper;
import app.startup.AppContext;

import com.android.installreferrer.api.InstallReferrerClient;

/** Asks the store's referrer service for the install referrer once the module is created. */
public class InstallReferrerService extends BaseService {
    @Override
    public void onCreate() {
        ReferrerHelper helper = new ReferrerHelper(AppContext.getInstance().getContext());
        // The client is stored on the helper so the listener can reach it.
        helper.client = InstallReferrerClient.newBuilder(helper.context).build();
        // The connection is made in the background; its result goes to the listener.
        helper.client.startConnection(new InstallReferrerListener(helper));
    }
}
