/*
 * Checks the menu screen's page of the user's own settings. Each row of its settings list, tapped
 * in order, must start one intent whose component class or action matches the expected target, and
 * the downloads entry must open MyDownloadsActivity. A second test recreates the activity, then
 * detaches and reattaches the page, and checks that it stays a single fragment and rebuilds its
 * view.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.ui.AboutActivity;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.MenuActivity;
import com.bralerix.ui.MyDownloadsActivity;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.ui.WebViewActivity;
import com.ikeyboard.theme.red.heartbeat.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.obvobex.SubtypeContainer;

@RunWith(RobolectricTestRunner.class)
public class UserMineMenuTest {

    @Test
    public void eachMenuRowOpensItsTarget() {
        MenuActivity activity = Robolectric.setupActivity(MenuActivity.class);
        // Sets this app's LatinIME as the default input method; the service and SubtypeContainer
        // are created next, all before any row is clicked.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                activity.getPackageName() + "/com.android.inputmethod.latin.LatinIME");
        Robolectric.buildService(LatinIME.class).create();
        SubtypeContainer.getInstance();
        UserMineFragment mine = (UserMineFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // measure(0, 0) passes unspecified specs, and the 4000-pixel-tall layout places every row
        // so that each one has a view holder.
        mine.settingsList.measure(0, 0);
        mine.settingsList.layout(0, 0, 480, 4000);
        // The order must match the adapter's rows, and the item-count assertion checks that the
        // lengths agree too.
        String[] targets = {"android.settings.USER_DICTIONARY_SETTINGS", LanguageChooserActivity.class.getName(),
                SettingsActivity.class.getName(), Intent.ACTION_SENDTO, WebViewActivity.class.getName(),
                AboutActivity.class.getName(), Intent.ACTION_CHOOSER};
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(targets.length, mine.settingsList.getAdapter().getItemCount());
        for (int i = 0; i < targets.length; i++) {
            mine.settingsList.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = shadow.getNextStartedActivity();
            assertNotNull("row " + i, next);
            // Explicit intents are compared by component class name and implicit ones by action.
            assertEquals(targets[i], next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
        }
        mine.downloadEntry.performClick();
        assertEquals(MyDownloadsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMenuPageSurvivesRotationAndAViewRebuild() {
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        // recreate destroys the activity and builds it again, as a configuration change does.
        controller.recreate();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        // After recreation there is still only one fragment, so the restored page was not added a
        // second time.
        assertEquals(1, fragments.getFragments().size());
        Fragment mine = fragments.getFragments().get(0);
        // Detach destroys the fragment's view and attach inflates it again, so getView must be
        // non-null afterwards.
        fragments.beginTransaction().detach(mine).commitNow();
        fragments.beginTransaction().attach(mine).commitNow();
        assertNotNull(mine.getView());
    }
}
