/*
 * Checks that an install referrer read through a connected client is logged to analytics as one
 * theme_install event with its value decoded, even when setup finishes twice. StoreClient extends
 * InstallReferrerClient: it always reports ready, ignores startConnection, returns its fixed
 * referrer in a Bundle, and records endConnection. The test swaps helper.client between two OK
 * callbacks and checks that only the first referrer is logged and that its connection was ended.
 */
package app.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import services.ServiceManager;
import services.ServiceType;

@RunWith(RobolectricTestRunner.class)
public class ReferrerHelperTest {

    /** The store's referrer service as a connected client sees it. */
    static final class StoreClient extends InstallReferrerClient {
        /**
         * Raw referrer, percent-encoded; the test expects %3D to arrive as = in the logged value.
         */
        final String referrer;
        /**
         * Set by endConnection, so the test can check that the helper closed the first client.
         */
        boolean ended;

        StoreClient(String referrer) {
            this.referrer = referrer;
        }

        @Override
        public boolean isReady() {
            return true;
        }

        /**
         * Left empty because the test calls the listener's setup callback itself.
         */
        @Override
        public void startConnection(InstallReferrerStateListener listener) {
        }

        @Override
        public void endConnection() {
            ended = true;
        }

        @Override
        public ReferrerDetails getInstallReferrer() {
            // ReferrerDetails reads the referrer string from the install_referrer key of this
            // Bundle.
            Bundle bundle = new Bundle();
            bundle.putString("install_referrer", referrer);
            return new ReferrerDetails(bundle);
        }
    }

    @Test
    public void referrerHandedToTheListenerIsLoggedOnce() {
        Context context = RuntimeEnvironment.getApplication();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        // Cleared first, so the frequency count sees only events raised in this test.
        analytics.eventNames.clear();
        // The module's own connection: this host has no store referrer service, so nothing is read.
        ServiceManager.getService(ServiceType.SERVICE_INSTALL_REFERRER);
        assertFalse(analytics.eventNames.contains("theme_install"));
        ReferrerHelper helper = new ReferrerHelper(context);
        InstallReferrerListener listener = new InstallReferrerListener(helper);
        // helper.client is replaced between the two OK callbacks, so a second log would carry the
        // other source.
        StoreClient first = new StoreClient("utm_source%3Dplay");
        helper.client = first;
        listener.onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK);
        helper.client = new StoreClient("utm_source%3Dother");
        listener.onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK);
        // Exactly one event across both callbacks; the second referrer is not logged.
        assertEquals(1, Collections.frequency(analytics.eventNames, "theme_install"));
        int i = analytics.eventNames.indexOf("theme_install");
        // eventParams is indexed in step with eventNames, so the Bundle at the same index belongs
        // to this event.
        assertEquals("utm_source=play", analytics.eventParams.get(i).getString("refer"));
        assertTrue(first.ended);
    }
}
