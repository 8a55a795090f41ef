/*
 * Checks that tapping a card in the recommended-themes list of ThemeRecommendMoreActivity starts
 * ThemeContentActivity with the tapped Theme under the "key_theme" extra. The list fills
 * asynchronously, so the test polls the fragment's adapter before it lays out the RecyclerView and
 * clicks position 1.
 */
package com.bralerix.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings.RecommendThemesFragment;
import app.startup.AppContext;
import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeRecommendMoreTest {

    @Test
    public void aRecommendedCardOpensThatThemesDetail() throws Exception {
        ThemeStoreServer.start();
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        ThemeRecommendMoreActivity page = Robolectric.buildActivity(ThemeRecommendMoreActivity.class).setup().get();
        RecommendThemesFragment fragment = (RecommendThemesFragment) page.getSupportFragmentManager().getFragments().get(0);
        // Polls at most 200 times, about four seconds of real sleep with main-looper idling
        // between sleeps, because the adapter fills off the main thread. The loop stops as soon as
        // any item arrives.
        for (int i = 0; i < 200 && fragment.adapter.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        RecyclerView list = (RecyclerView) fragment.requireView();
        // Without a measure and layout pass the RecyclerView binds no view holders, so
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(ThemeContentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((Theme) fragment.adapter.themes.get(1)).name, ((Theme) detail.getSerializableExtra("key_theme")).name);
    }
}
