/*
 * Checks what the application sets up when it starts, plus two service behaviours. The log
 * service's report handler turns message 1003, carrying a Bundle, into a pending app_launch entry.
 * Pipeline requests made on the same pipeline name share their parameters until one of them is
 * released.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Message;

import app.locator.ServiceLocator;
import app.pipeline.PipelineRequest;
import app.report.ReportService;

import com.bralerix.modularization.ZalleRio;
import com.bralerix.plugin.manager.App;

import core.ApplicationHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import services.ServiceManager;
import services.ServiceType;
import servicemodules.LogService;
import servicemodules.StateService;

@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {

    @Test
    public void applicationSetsUpServicesAndTakesTheLaunchReport() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // The runtime application is the App singleton and is also the one held by
        // ApplicationHolder.
        assertSame(app, App.getInstance());
        assertNotNull(app.getServiceManagerTemp());
        assertSame(app, ApplicationHolder.INSTANCE.application);
        assertTrue(ZalleRio.isSupport());
        assertNotNull(ServiceLocator.getInstance().loader);

        LogService log = ServiceManager.getService(ServiceType.SERVICE_LOG);
        // getService returns the same instance when asked twice.
        assertSame(log, ServiceManager.getService(ServiceType.SERVICE_LOG));
        Bundle params = new Bundle();
        params.putString("launch_type", "app");
        ReportService reportService = log.reportService;
        // Message 1003 carries its parameters as a Bundle in obj; a copy of params is sent.
        Message msg = reportService.handler.obtainMessage(1003);
        msg.obj = new Bundle(params);
        reportService.handler.sendMessage(msg);
        // Only real sleeps are used here, with no main looper idling: up to 100 rounds of 20 ms,
        // about 2 s.
        for (int i = 0; i < 100 && reportService.pending.isEmpty(); i++) {
            Thread.sleep(20);
        }
        // launch_type from the message is stored alongside the event name.
        assertEquals("app_launch", reportService.pending.get(0).getString("event"));
        assertEquals("app", reportService.pending.get(0).getString("launch_type"));
    }

    @Test
    public void requestsOnOnePipelineShareItsParams() {
        StateService state = ServiceManager.getService(ServiceType.SERVICE_STATE);
        // Two modules ask for the same pipeline name, KeyboardSize, so both requests belong to one
        // pipeline.
        PipelineRequest board = state.createRequest("RenteLixModule", "KeyboardSize");
        PipelineRequest menu = state.createRequest("BoardMenuModule", "KeyboardSize");
        board.putParam("reset_size_pipeline", Boolean.TRUE);
        // A parameter put through one request is read back through the other.
        assertEquals(Boolean.TRUE, menu.getValue());
        menu.release();
        // After release the pipeline holds one request, and the released request reads null.
        assertEquals(1, state.pipelines.get("KeyboardSize").size());
        assertNull(menu.getValue());
    }
}
