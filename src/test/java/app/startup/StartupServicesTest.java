package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Message;

import app.report.ReportService;

import com.kika.kikaguide.moduleBussiness.sound.SoundService;
import com.kika.modulesound.SoundServiceIMPL;
import com.kika.modulesystem.SystemContext;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servicemodules.LogService;

@RunWith(RobolectricTestRunner.class)
public class StartupServicesTest {

    @Test
    public void launchMessageReachesReportService() throws Exception {
        LogService logService = new LogService();
        logService.onCreate();
        ReportService reportService = logService.reportService;
        Bundle params = new Bundle();
        params.putString("launch_type", "app");
        Message msg = reportService.handler.obtainMessage(1003);
        msg.obj = new Bundle(params);
        reportService.handler.sendMessage(msg);
        for (int i = 0; i < 50 && reportService.pending.isEmpty(); i++) {
            TimeUnit.MILLISECONDS.sleep(20);
        }
        assertEquals(1, reportService.pending.size());
        assertEquals("app", reportService.pending.get(0).getString("launch_type"));
        assertEquals("app_launch", reportService.pending.get(0).getString("event"));
    }

    @Test
    public void registeredModuleIsCreatedOnceOnLookup() {
        SystemContext system = SystemContext.getInstance();
        system.init(RuntimeEnvironment.getApplication());
        system.registeService("kika_sound", SoundServiceIMPL.class);
        SoundService sound = (SoundService) system.getSystemService("kika_sound");
        sound.setFileNames(new String[]{"sound_cache"});
        assertTrue(system.containsService("kika_sound"));
        assertSame(sound, system.getSystemService("kika_sound"));
        assertEquals("sound_cache", ((SoundServiceIMPL) sound).fileNames[0]);
    }
}
