package app.keyboard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import com.android.inputmethod.latin.LatinIME;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import themestore.ThemeStoreServer;

/** The keyboard as the system starts it: service created, input view made and started. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardServiceTest {
    private ServiceController<LatinIME> controller;
    private View inputView;

    @Before
    public void setUp() throws Exception {
        ThemeStoreServer.start();
        controller = Robolectric.buildService(LatinIME.class).create();
        LatinIME ime = controller.get();
        inputView = ime.onCreateInputView();
        EditorInfo info = new EditorInfo();
        info.packageName = "com.example.notes";
        ime.onStartInputView(info, false);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void inputViewShowsWithTheInputBoard() {
        assertNotNull(inputView);
        assertTrue(KeyboardBoards.getInputView() == inputView);
        assertTrue(KeyboardBoards.isShowing(PanelType.BOARD_INPUT));
        assertTrue(KeyboardBoards.getInputView().getKeyboardContainer().getChildCount() > 0);
    }
}
