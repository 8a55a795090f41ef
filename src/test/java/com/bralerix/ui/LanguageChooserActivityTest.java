/*
 * Checks two ways of turning on a keyboard language: tapping a row in the full list, and searching
 * by display name and ticking the result. Both assert against the shared SubtypeContainer
 * singleton, whose activeSubtypes list is what a tap changes.
 */
package com.bralerix.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.obvobex.InputSubtype;
import app.obvobex.SubtypeContainer;
import app.startup.AppContext;

@RunWith(RobolectricTestRunner.class)
public class LanguageChooserActivityTest {

    @Test
    public void tappingALanguageRowTurnsItOn() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        LanguageChooserActivity page = Robolectric.buildActivity(LanguageChooserActivity.class).setup().get();
        SubtypeContainer container = SubtypeContainer.getInstance();
        // Finds the first subtype in allSubtypes that is not yet active, so the tap has something
        // to turn on. If every subtype were active, get(i) would throw.
        int i = 0;
        while (container.activeSubtypes.contains(container.allSubtypes.get(i))) {
            i++;
        }
        InputSubtype subtype = container.allSubtypes.get(i);
        page.languageListView.scrollToPosition(i);
        // Measuring, then laying out in a 4000 px tall area, makes the list bind view holders.
        // Without it, findViewHolderForAdapterPosition returns null.
        page.languageListView.measure(0, 0);
        page.languageListView.layout(0, 0, 480, 4000);
        FrameLayout row = (FrameLayout) page.languageListView.findViewHolderForAdapterPosition(i).itemView;
        assertFalse(((CheckBox) row.getChildAt(0)).isChecked());
        row.performClick();
        assertTrue(container.activeSubtypes.contains(subtype));
    }

    @Test
    public void searchFindsALanguageAndAddsIt() throws InterruptedException {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        LanguageChooserActivity page = Robolectric.buildActivity(LanguageChooserActivity.class).setup().get();
        InputSubtype subtype = page.recommendedSubtypes.get(0);
        page.findViewById(R.id.iv_language_search).performClick();
        assertTrue(page.searchBar.getVisibility() == View.VISIBLE);
        page.searchInput.setText(subtype.getDisplayName());
        // Search results are filled asynchronously. The loop waits up to 100 rounds of 20 ms until
        // the adapter's items exist and include the subtype.
        for (int i = 0; i < 100 && (page.adapter.items == null || !page.adapter.items.contains(subtype)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This is the subtype's position within the search results, used to reach the cb_lang
        // checkbox in its row.
        int position = page.adapter.items.indexOf(subtype);
        page.searchResultView.measure(0, 0);
        page.searchResultView.layout(0, 0, 480, 4000);
        page.searchResultView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cb_lang).performClick();
        assertTrue(SubtypeContainer.getInstance().activeSubtypes.contains(subtype));
    }
}
