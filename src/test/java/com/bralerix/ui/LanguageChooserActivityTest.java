package com.bralerix.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        int i = 0;
        while (container.activeSubtypes.contains(container.allSubtypes.get(i))) {
            i++;
        }
        InputSubtype subtype = container.allSubtypes.get(i);
        page.languageListView.scrollToPosition(i);
        page.languageListView.measure(0, 0);
        page.languageListView.layout(0, 0, 480, 4000);
        FrameLayout row = (FrameLayout) page.languageListView.findViewHolderForAdapterPosition(i).itemView;
        assertFalse(((CheckBox) row.getChildAt(0)).isChecked());
        row.performClick();
        assertTrue(container.activeSubtypes.contains(subtype));
    }
}
