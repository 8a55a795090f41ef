/*
 * Drives SplashFragment offline inside Host, an activity that implements SelectionListener and
 * records which callback fired. While offline, the splash shows a toast and, about three seconds
 * later, either calls onDismiss and finishes the host or, when the launch intent has a data extra,
 * hands that extra to onSelected.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.listener.SelectionListener;

import com.ikeyboard.theme.red.heartbeat.live.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashFragmentTest {

    public static class Host extends FragmentActivity implements SelectionListener {
        /**
         * Null until a callback runs; then it holds dismiss, or selected: followed by the data.
         */
        String result;

        @Override
        public void onDismiss() {
            result = "dismiss";
        }

        @Override
        public void onSelected(String data) {
            result = "selected:" + data;
        }
    }

    private Host launch(Intent intent) {
        // The splash icons loop forever; frames are not pulsed so only the timers run.
        ShadowChoreographer.setPaused(true);
        Host host = Robolectric.buildActivity(Host.class, intent).setup().get();
        // commitNow attaches the fragment at once, so its timer is already posted when launch
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SplashFragment()).commitNow();
        return host;
    }

    private void goOffline() {
        // Clearing both the active network info and all networks makes connectivity checks report
        // offline.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).clearAllNetworks();
    }

    @Test
    public void offlineSplashShowsNoticeAndMovesOnAfterThreeSeconds() {
        goOffline();
        Host host = launch(new Intent());
        // The offline notice is shown at start, before any looper time passes.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.out_of_network), ShadowToast.getTextOfLatestToast());
        // 2900 ms is short of the delay, so no callback yet; the next 200 ms brings the total to
        // 3100 ms and crosses it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(host.result);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("dismiss", host.result);
        assertEquals(true, host.isFinishing());
    }

    @Test
    public void pushDataIsHandedToTheActivity() {
        goOffline();
        Host host = launch(new Intent().putExtra("data", "{\"title\":\"New themes\"}"));
        // Four seconds is past the delay, and the data extra is passed on unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("selected:{\"title\":\"New themes\"}", host.result);
    }
}
