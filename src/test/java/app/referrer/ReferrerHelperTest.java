package app.referrer;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReferrerHelperTest {

    @Test
    public void installReferrerIsLoggedOnce() {
        Context context = RuntimeEnvironment.getApplication();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        analytics.eventNames.clear();
        ReferrerHelper helper = new ReferrerHelper(context);
        ReferrerHelper.handleReferrer(helper, context, "utm_source%3Dplay");
        ReferrerHelper.handleReferrer(helper, context, "utm_source%3Dother");
        assertEquals(1, Collections.frequency(analytics.eventNames, "theme_install"));
        int i = analytics.eventNames.indexOf("theme_install");
        assertEquals("utm_source=play", analytics.eventParams.get(i).getString("refer"));
    }
}
