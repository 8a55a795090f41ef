/*
 * Opens the keyboard try screen and checks its title. It also checks that the text field has focus
 * with the soft keyboard shown, and that the action image closes the screen.
 */
package com.bralerix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTryActivityTest {

    @Test
    public void tryScreenTypesWithTheKeyboardAndCloses() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = KeyboardTryActivity.Companion.createIntent(context, "theme", "Red Heart", -1);
        KeyboardTryActivity activity = Robolectric.buildActivity(KeyboardTryActivity.class, intent).setup().get();
        // Focusing and showing the soft input can be posted to the main looper, so it is drained
        // before either is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Try your new keyboard", activity.getBinding().titleText.getText().toString());
        assertTrue(activity.getBinding().editText.hasFocus());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // isFinishing() becomes true once finish() has been called, which is how the close is
        // observed.
        activity.getBinding().actionImage.performClick();
        assertTrue(activity.isFinishing());
    }
}
