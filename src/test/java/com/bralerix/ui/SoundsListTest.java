package com.bralerix.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.request.RequestManager;
import com.google.gson.Gson;
import com.bralerix.sound.ui.SoundContentActivity;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sound.adapter.SoundItemViewHolder;
import app.startup.AppContext;
import app.startup.ServiceInitializer;
import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class SoundsListTest {

    @Test
    public void aVipSoundNotBoughtOpensItsDetail() throws Exception {
        ThemeStoreServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(app);
        RequestManager.getInstance().init(app);
        ServiceInitializer.initialize(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/com.android.inputmethod.latin.LatinIME");
        SoundsActivity list = Robolectric.buildActivity(SoundsActivity.class).setup().get();
        for (int i = 0; i < 200 && list.sounds.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Sound vip = list.sounds.get(0);
        assertEquals(1, vip.vip_status);
        RecyclerView.ViewHolder holder = list.adapter.onCreateViewHolder(list.recyclerView.getRecyclerView(), list.adapter.getItemViewType(0));
        list.onSoundClick((SoundItemViewHolder) holder, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SoundContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(vip.name, new Gson().fromJson(next.getStringExtra("sound"), Sound.class).name);
    }
}
