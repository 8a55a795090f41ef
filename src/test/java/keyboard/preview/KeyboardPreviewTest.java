/*
 * Inflates the keyboard preview layout into a bare Robolectric activity and inspects the
 * controller behind its view. It checks that the keyboard layout is scaled to the preview width
 * and that the popup has a background. It then drives the controller's update runnable by hand:
 * one run presses a key and shows its label, and turning videoEnabled off stops the cycle once the
 * pending release has run.
 */
package keyboard.preview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.bralerix.plugin.keyboard.KeyboardLayout;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.ikeyboard.theme.red.heartbeat.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class KeyboardPreviewTest {
    @Test
    public void previewBuildsScaledKeyboardAndTypesRandomKeys() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.main_keyboard_preview_fragment);
        // Runs the work posted to the main looper while the layout was inflated, so the preview's
        // fields and measured sizes are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        KeyboardPreviewView view = activity.findViewById(R.id.KeyboardContainer);
        KeyboardPreviewController preview = view.preview;
        KeyboardLayout layout = preview.keyboardLayout;
        // The full keyboard is scaled down to the preview width.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.guide_preview_keyboard_width), layout.width, 1);
        assertEquals(layout.width, preview.keyboardView.getMeasuredWidth());
        assertEquals(27, layout.keys.size());
        // No gravity config, video or parallax ship with this theme.
        assertNull(preview.gravityView);
        assertNull(preview.videoPlayer);
        assertNotNull(preview.keyPopupText.getBackground());

        // With videoEnabled true, a single run of updateRunnable presses a key and shows that
        // key's label in the popup.
        preview.videoEnabled = true;
        preview.mainHandler.post(preview.updateRunnable);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.pressedKey.pressed);
        assertEquals(View.VISIBLE, preview.keyPopupText.getVisibility());
        assertEquals(preview.pressedKey.label, preview.keyPopupText.getText().toString());

        // Once hidden, the pending hide still runs but no next key is pressed.
        KeyboardLayout.PreviewKey key = preview.pressedKey;
        preview.videoEnabled = false;
        // idleFor advances the paused looper's clock by 3000 ms and runs every task scheduled
        // within that time, including the delayed release of the pressed key.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(key.pressed);
        assertNull(preview.pressedKey);
        assertEquals(View.GONE, preview.keyPopupText.getVisibility());
    }
}
