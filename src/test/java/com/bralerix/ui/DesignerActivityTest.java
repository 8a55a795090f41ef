/*
 * Opens the page of the designer keyed "ben" and checks that it shows that designer's name. It
 * also checks that it lists the two themes the theme store serves for that designer, in the order
 * the server returns them.
 */
package com.bralerix.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.startup.AppContext;
import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class DesignerActivityTest {

    @Test
    public void theDesignerPageListsThatDesignersThemes() throws Exception {
        // The server and AppContext are brought up before the activity is built, so both exist
        // when setup() runs the page's lifecycle.
        ThemeStoreServer.start();
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        Designer designer = new Designer();
        designer.key = "ben";
        designer.name = "Ben";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DesignerActivity.class).putExtra("key_designer", (android.os.Parcelable) designer);
        DesignerActivity page = Robolectric.buildActivity(DesignerActivity.class, intent).setup().get();
        // Themes arrive asynchronously. Each round runs the tasks posted to the main looper and
        // then sleeps 20 ms, for at most 200 rounds, or about 4 s. If time runs out, the list
        // stays empty and the assertions below fail.
        for (int i = 0; i < 200 && page.adapter.themes.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Ben", ((TextView) page.findViewById(R.id.designerNameTV)).getText().toString());
        assertEquals(2, page.adapter.themes.size());
        assertEquals("Rose Glow", page.adapter.themes.get(0).name);
        assertEquals("Neon Blue", page.adapter.themes.get(1).name);
    }
}
