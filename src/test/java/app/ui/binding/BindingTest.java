package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.ikeyboard.theme.red.heartbeat.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    private View inflate(int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        return inflater.inflate(layoutId, null, false);
    }

    @Test
    public void themeContentBindingMapsTaggedAndIdViews() {
        View root = inflate(R.layout.activity_theme_content);
        ThemeDetailBindingImpl binding = new ThemeDetailBindingImpl(null, root);
        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.ad_container), binding.adContainer);
        assertSame(root.findViewById(R.id.tv_theme_size), binding.themeSize);
        assertTrue(binding.bannerImage.getParent() == root.findViewById(R.id.rl_content_container));
    }

    @Test
    public void valuesReachTheViewsOnTheNextRebind() {
        ThemeDetailBindingImpl binding = new ThemeDetailBindingImpl(null, inflate(R.layout.activity_theme_content));
        binding.setSubtitle("Red Heart");
        binding.setProgress(40);
        binding.setVisible(false);
        assertTrue(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Red Heart", binding.themeName.getText().toString());
        assertEquals(40, binding.downloadBar.getProgress());
        assertEquals(View.GONE, binding.unlockGroup.getVisibility());
        assertEquals(false, binding.hasPendingBindings());
    }

    @Test
    public void keyboardTryClickListenerAndVisibility() {
        KeyboardTryBindingImpl binding = new KeyboardTryBindingImpl(null, inflate(R.layout.activity_keyboard_try));
        View.OnClickListener listener = v -> { };
        binding.setClickListener(listener);
        binding.setVisible(true);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.imageView.getVisibility());
        assertTrue(binding.titleText.hasOnClickListeners());
        assertSame(binding.editText, binding.getRoot().findViewById(R.id.et_keyboard_try));
    }
}
