/*
 * Checks small settings and config pieces once AppContext is set up. PrefStore writes and reads
 * back an install time. The settings service keeps the sound switch and gives default timings.
 * FeatureController picks its show rule from the cached remote config, and a broken config falls
 * back to the defaults the caller passes. FeatureGate opens only when this package is the default
 * input method.
 */
package feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import ads.frequency.AlwaysShowRule;
import ads.frequency.TwoTimesRule;
import app.startup.AppContext;
import config.ConfigManager;
import java.util.HashMap;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import services.ServiceManager;
import services.ServiceType;
import settings.DictStore;
import util.FeatureGate;
import util.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class PrefsAndConfigTest {

    @Before
    public void init() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void installTimeRoundTrip() {
        assertFalse(PrefStore.getBoolean("install_time_recorded"));
        HashMap<String, Object> map = new HashMap<>();
        // putAll writes a Long and a Boolean together. getFirstUseTime must then return the 1234
        // stored under keyboard_install_time.
        map.put("keyboard_install_time", 1234L);
        map.put("install_time_recorded", Boolean.TRUE);
        PrefStore.putAll(map);
        assertTrue(PrefStore.getBoolean("install_time_recorded"));
        assertEquals(1234L, PrefStore.getFirstUseTime());
    }

    @Test
    public void settingsServiceKeepsSoundAndDefaults() {
        DictStore settings = ServiceManager.getService(ServiceType.SERVICE_SETTING);
        assertFalse(DictStore.isSoundOn());
        settings.setSoundEnabled(true);
        assertTrue(DictStore.isSoundOn());
        // 300 is the expected default long-press timeout. -1 is what getVibrationDuration returns
        // for these preferences with a null second argument.
        assertEquals(300, settings.getLongPressTimeout());
        assertEquals(-1, DictStore.getVibrationDuration(settings.preferences, null));
    }

    @Test
    public void ruleFollowsRemoteConfig() {
        Context context = AppContext.getInstance().getContext();
        FeatureController controller = new FeatureController();
        // An empty config must yield AlwaysShowRule and store "2" under
        // opportunity_feature_config.
        ConfigManager.getInstance().cache.writeContent("");
        controller.refreshStrategy(context);
        assertTrue(controller.strategy instanceof AlwaysShowRule);
        assertEquals("2", PrefStore.getString("opportunity_feature_config"));

        // With the interval at 1 the rule becomes TwoTimesRule. isClothes is false after the first
        // update and true after the third.
        ConfigManager.getInstance().cache.writeContent("{\"k_t_m_c_a_interval\":\"1\"}");
        controller.updateClothesState();
        assertTrue(controller.strategy instanceof TwoTimesRule);
        assertFalse(controller.isClothes());
        controller.updateClothesState();
        controller.updateClothesState();
        assertTrue(controller.isClothes());
    }

    @Test
    public void brokenConfigGivesDefaults() {
        // Malformed JSON must not throw, and each getter returns the default it was given.
        ConfigManager.getInstance().cache.writeContent("{broken");
        assertEquals("0", ConfigManager.getInstance().getString("kb_rate", "0"));
        assertEquals(1, ConfigManager.getInstance().getInt("keyboard_menu_theme", 1));
    }

    @Test
    public void gateOpensOnlyForThisKeyboard() {
        Context context = AppContext.getInstance().getContext();
        assertFalse(FeatureGate.isEnabled(context));
        // Pointing DEFAULT_INPUT_METHOD at this package's .LatinIME service is what opens the
        // gate.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                context.getPackageName() + "/.LatinIME");
        assertTrue(FeatureGate.isEnabled(context));
    }
}
