/*
 * Checks the button style picker in the custom theme screen. A minimal BaseActivity host gets the
 * storage permission and a ButtonListFragment whose arguments name the flat style. The list is
 * given a fixed size and laid out so view holders exist. Clicking a real style reports it through
 * the fragment's listener and marks it selected after a relayout; placeholder cells report
 * nothing.
 */
package background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.tortaren.ButtonItemAdapter;

import com.bralerix.tortaren.model.ButtonInfo;
import com.bralerix.tortaren.model.ButtonItem;
import com.bralerix.ui.BaseActivity;

import customtheme.CustomThemeButtonViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ButtonListFragmentTest {

    /**
     * BaseActivity needs a page name; this subclass gives a fixed one and nothing else.
     */
    public static class Host extends BaseActivity {
        @Override
        public String getPageName() {
            return "test";
        }
    }

    /**
     * A one-element array lets the listener lambda store the picked item, since a lambda cannot
     * assign to a local.
     */
    private final ButtonItem[] picked = new ButtonItem[1];

    private ButtonListFragment open() {
        // The permission is granted before the host is built, so the fragment finds it already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ButtonListFragment fragment = new ButtonListFragment();
        Bundle args = new Bundle();
        args.putParcelable("button_info", ButtonInfo.getFlat());
        fragment.setArguments(args);
        // The listener is set before the commit, so it is in place before the first click.
        fragment.buttonSelectedListener = item -> picked[0] = item;
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.recyclerView;
        // An exact 1080 by 1920 measure and layout make the recycler bind its rows;
        // findViewHolderForAdapterPosition returns null for unbound positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return fragment;
    }

    @Test
    public void pickingTheNormalStyleSelectsItAndMarksIt() {
        ButtonListFragment fragment = open();
        ButtonItemAdapter adapter = fragment.adapter;
        // flat and normal, padded with placeholders to two rows of five
        assertEquals(10, adapter.getItemCount());
        // Position 1 is the normal style, following flat at position 0.
        CustomThemeButtonViewHolder normal = (CustomThemeButtonViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(1);
        normal.button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ButtonInfo.getNormal().id, picked[0].getButtonInfo().id);
        // Laying out again rebinds the changed item, so the selection mark shows on the new
        // holder.
        fragment.recyclerView.layout(0, 0, 1080, 1920);
        CustomThemeButtonViewHolder after = (CustomThemeButtonViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, after.selectedCircle.getVisibility());
    }

    @Test
    public void placeholderCellsIgnoreClicks() {
        ButtonListFragment fragment = open();
        // Position 5 opens the second row of five and is a placeholder.
        CustomThemeButtonViewHolder placeholder = (CustomThemeButtonViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(5);
        placeholder.selectedCircle.performClick();
        assertNull(picked[0]);
        // A placeholder hides its button, and a click on it reports no item.
        assertEquals(View.GONE, placeholder.button.getVisibility());
    }
}
