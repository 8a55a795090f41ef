/*
 * Opens the sound list with the app's services started and its own LatinIME as the default input
 * method, then checks where taps lead. An unbought VIP sound opens its detail, with the sound
 * passed as JSON. An inserted entry of type 100 starts EntryActivity, whose extras make
 * HomeActivity open the sound list again.
 */
package com.bralerix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.ui.entry.EntryActivity;
import com.bralerix.ui.home.HomeActivity;
import com.google.gson.Gson;
import com.bralerix.sound.ui.SoundContentActivity;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.startup.AppContext;
import app.startup.ServiceInitializer;
import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class SoundsListTest {

    private SoundsActivity openList() throws Exception {
        ThemeStoreServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(app);
        ServiceInitializer.initialize(app);
        // Marks the app's LatinIME as the system default keyboard, in the package/class form that
        // Settings.Secure stores.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/com.android.inputmethod.latin.LatinIME");
        SoundsActivity list = Robolectric.buildActivity(SoundsActivity.class).setup().get();
        // Sounds load asynchronously. The loop runs up to 200 rounds of idling and 20 ms sleeps,
        // and returns even if the list is still empty.
        for (int i = 0; i < 200 && list.sounds.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return list;
    }

    private View row(SoundsActivity list, int position) {
        RecyclerView view = list.recyclerView.getRecyclerView();
        // An explicit measure and layout make the RecyclerView bind holders. The position must
        // fall inside the 2000 px height, or the holder is null.
        view.measure(0, 0);
        view.layout(0, 0, 480, 2000);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aVipSoundNotBoughtOpensItsDetail() throws Exception {
        SoundsActivity list = openList();
        Sound vip = list.sounds.get(0);
        assertEquals(1, vip.vip_status);
        row(list, 0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SoundContentActivity.class.getName(), next.getComponent().getClassName());
        // The detail receives the sound serialized with Gson in the "sound" extra. Decoding it
        // must give back the tapped sound's name.
        assertEquals(vip.name, new Gson().fromJson(next.getStringExtra("sound"), Sound.class).name);
    }

    @Test
    public void theAddSoundEntryOpensTheAppForKeyboardSounds() throws Exception {
        SoundsActivity list = openList();
        Robolectric.buildService(LatinIME.class).create();
        Sound add = new Sound();
        add.type = 100;
        list.adapter.sounds.add(0, add);
        list.adapter.notifyDataSetChanged();
        row(list, 0).performClick();
        // The next activity is read from the application's shadow rather than the list's, because
        // it is not started through the list activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EntryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("keyboard_sound", next.getStringExtra("key_source"));
        assertTrue(next.getBooleanExtra("from_third_sound", false));
        // Replaying the entry intent's extras into HomeActivity completes the round trip: with
        // from_third_sound set, Home starts SoundsActivity.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtras(next)).setup().get();
        assertEquals(SoundsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
