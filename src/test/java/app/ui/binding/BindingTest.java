/*
 * Checks the data binding classes for theme and keyboard-try layouts: that the mapper builds the
 * right implementation, that view fields point at the inflated views and that set values reach the
 * views. Bindings are inflated from the application context with no parent. Set values reach the
 * views only after a pending rebind runs, either on the main looper or through
 * executePendingBindings.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bralerix.plugin.DataBinderMapperImpl;
import com.ikeyboard.theme.red.heartbeat.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    /**
     * Inflation uses the application context; the tests attach no view to a window.
     */
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void themeContentInflatesThroughTheMapper() {
        ActivityThemeContentBinding binding = ActivityThemeContentBinding.inflate(inflater);
        View root = binding.getRoot();
        // The static inflate goes through the generated mapper, which returns
        // ThemeDetailBindingImpl for this layout.
        assertTrue(binding instanceof ThemeDetailBindingImpl);
        assertSame(root.findViewById(R.id.ad_container), binding.adContainer);
        assertSame(root.findViewById(R.id.tv_theme_size), binding.themeSize);
        // The banner image sits directly inside the content container view.
        assertSame(root.findViewById(R.id.rl_content_container), binding.bannerImage.getParent());
        // Binding an already-bound root returns the same binding object rather than a new one.
        assertSame(binding, DataBindingUtil.bind(root));
    }

    @Test
    public void valuesReachTheViewsOnTheNextRebind() {
        ActivityThemeContentBinding binding = ActivityThemeContentBinding.inflate(inflater);
        binding.setSubtitle("Red Heart");
        binding.setProgress(40);
        binding.setVisible(false);
        // Setters only schedule a rebind, so nothing has reached the views yet.
        assertTrue(binding.hasPendingBindings());
        // Draining the main looper runs the scheduled rebind; after it, the views hold the values
        // and nothing is pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Red Heart", binding.themeName.getText().toString());
        assertEquals(40, binding.downloadBar.getProgress());
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void keyboardTryBindsListenerAndVisibility() {
        // Inflating by layout id with a null parent and no attach makes the mapper choose the
        // KeyboardTryBinding implementation.
        KeyboardTryBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_keyboard_try, null, false);
        binding.setClickListener(v -> { });
        binding.setVisible(false);
        // executePendingBindings applies the values synchronously, so no looper idle is needed
        // here.
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.imageView.getVisibility());
        assertTrue(binding.titleText.hasOnClickListeners());
        assertSame(binding.editText, binding.getRoot().findViewById(R.id.et_keyboard_try));
    }

    @Test(expected = IllegalArgumentException.class)
    public void mapperRejectsAViewOfAnotherLayout() {
        // The view's tag names a different layout than the requested id, and the mapper rejects
        // that mismatch with IllegalArgumentException.
        FrameLayout view = new FrameLayout(RuntimeEnvironment.getApplication());
        view.setTag("layout/activity_sound_content_0");
        new DataBinderMapperImpl().getDataBinder(null, view, R.layout.activity_keyboard_try);
    }
}
