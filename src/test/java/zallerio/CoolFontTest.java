package zallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.lanberen.ZalleRioManager;
import app.startup.ZalleRioProvider;
import com.bralerix.modularization.ZalleRio;
import app.startup.AppContext;
import com.bralerix.zallerio.model.ZalleRioResouce;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoolFontTest {

    private static String type(String word) {
        StringBuilder sb = new StringBuilder();
        for (char c : word.toCharArray()) {
            sb.append(ZalleRioManager.getInstance().styleCharacter(c, true));
        }
        return sb.toString();
    }

    @Test
    public void applyingAFontChangesTypedTextAndAddedFontsPersist() {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(context);
        ZalleRio.setGetInstanceCallback(new ZalleRioProvider());
        ZalleRioManager manager = ZalleRioManager.getInstance();
        assertEquals("Hello, 2", type("Hello, 2"));

        ZalleRioResouce circled = manager.getFontByKey("\u24d7\u24d4\u24db\u24db\u24de");
        assertTrue(manager.applyFont(context, circled));
        assertEquals("\u24d7\u24d4\u24db\u24db\u24de", type("hello"));
        assertEquals("\u24d7\u24d4\u24db\u24db\u24de, 2", type("HELLO, 2"));
        assertFalse(manager.applyFont(context, circled));

        ZalleRioResouce upsideDown = manager.getFontByKey("\u0265\u01dd\u05df\u05dfo");
        manager.addRecentFont(upsideDown);
        manager.addRecentFont(circled);
        manager.addRecentFont(upsideDown);
        ZalleRioManager.instance = null;
        List<ZalleRioResouce> added = ZalleRioManager.getInstance().getAddedFonts();
        assertEquals(2, added.size());
        assertEquals(circled, added.get(0));
        assertEquals(26, added.get(1).getLowCaseArray().length);
        assertEquals(circled, ZalleRioManager.getInstance().getAppliedFont());

        assertTrue(ZalleRioManager.getInstance().applyFont(context, ZalleRioManager.getInstance().getFontByKey("")));
        assertEquals("hello", type("hello"));
    }
}
