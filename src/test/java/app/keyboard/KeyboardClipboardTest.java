/*
 * Robolectric tests of the keyboard's clipboard features. A paste event posted on the EventBus is
 * committed to the editor bound to the input method service. ClipboardStore keeps copied texts
 * newest first without duplicates. Sorting ClipBoardItem values puts pinned items first.
 */
package app.keyboard;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import analytics3.ClipboardStore;
import app.event.EventMsg;
import app.startup.AppContext;
import com.android.inputmethod.latin.LatinIME;
import com.bralerix.model.app.ClipBoardItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class KeyboardClipboardTest {
    @Test
    public void pasteFromAPanelIsCommittedToTheBoundEditor() {
        ServiceController<LatinIME> controller = Robolectric.buildService(LatinIME.class).create();
        LatinIME ime = controller.get();
        BaseInputConnection editor = new BaseInputConnection(new View(ime), true);
        // doStartInput is not public, so reflection binds the editor connection and an empty
        // EditorInfo to the service, as happens when a field gains focus.
        ReflectionHelpers.callInstanceMethod(InputMethodService.class, ime, "doStartInput",
                ClassParameter.from(InputConnection.class, editor),
                ClassParameter.from(EditorInfo.class, new EditorInfo()),
                ClassParameter.from(boolean.class, false));
        // An event with code 17 carries the text to paste, and the service commits it to the bound
        // connection.
        EventBus.getDefault().post(new EventMsg(17, "copied text"));
        assertEquals("copied text", editor.getEditable().toString());
        controller.destroy();
    }

    @Test
    public void copiedTextsAreKeptNewestFirstWithoutDuplicates() {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(context);
        // Clearing the static instance makes getInstance build a fresh store for this test's
        // clipboard.
        ReflectionHelpers.setStaticField(ClipboardStore.class, "instance", null);
        ClipboardStore store = ClipboardStore.getInstance();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "one"));
        clipboard.setPrimaryClip(ClipData.newPlainText("", "two"));
        // Copying "one" again moves it to the front instead of adding a third entry.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "one"));
        assertEquals("one", store.getItems().get(0).getContent());
        assertEquals(2, store.getItems().size());
    }

    @Test
    public void pinnedItemsSortBeforeNewerOnes() {
        // The pinned item with value 1 sorts ahead of the unpinned one with 3, and unpinned items
        // go from higher to lower value.
        ClipBoardItem old = new ClipBoardItem("old", 1, true);
        ClipBoardItem newer = new ClipBoardItem("newer", 3, false);
        ClipBoardItem oldest = new ClipBoardItem("oldest", 0, false);
        ArrayList<ClipBoardItem> items = new ArrayList<>(Arrays.asList(oldest, newer, old));
        Collections.sort(items);
        assertEquals(Arrays.asList(old, newer, oldest), items);
    }
}
