/*
 * Shows a grid of keyboard sounds and handles taps on them. onCreate sets up the adapter and calls
 * loadBoughtSounds before loadSounds. That way the bought-name set is filled before any item can
 * be tapped. loadSounds merges VIP local sounds with VIP server sounds and passes the result
 * through refreshSounds into both this.sounds and the adapter's list. A tap goes through
 * onSoundClick, which either waits on a permission request or opens a try or content page. Bus
 * events received between onStart and onStop reload the bought names and refresh the grid.
 */
package com.bralerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bluelinelabs.logansquare.LoganSquare;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.sound.SoundService;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.kika.modulesystem.SystemContext;
import com.bralerix.event.app.EventLogger;
import com.bralerix.sound.ui.KeyboardSoundTryActivity;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.widget.UltimateRecyclerView;

import analytics3.SoundPermissionGate;
import app.event.EventMsg;
import callbacks.SoundLoadCallback;
import io.reactivex.disposables.Disposable;
import util.PrefStore;
import app.sound.adapter.SoundItemViewHolder;
import app.sound.SoundListAdapter;
import sounds.SoundManager;
import tracking.UsageTracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoundsActivity extends BaseActivity implements SoundListAdapter.ItemListener {

  public UltimateRecyclerView recyclerView;

  /**
   * Mirrors the list the adapter shows, because onSoundClick indexes into it by adapter position.
   * It must be replaced together with the adapter's list, as refreshSounds does.
   */
  public ArrayList<Sound> sounds;
  public SoundListAdapter adapter;

  /**
   * Names or package names of bought sounds, filled from preferences by loadBoughtSounds and
   * matched against in onSoundClick.
   */
  public final HashSet<String> boughtSoundNames = new HashSet<>();

  /**
   * Position of a tap held back for a sound permission request. -1 means none, and onMessageEvent
   * acts on event 35 only while this is set.
   */
  public int pendingSoundIndex = -1;

  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sounds);
    findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());

    sounds = new ArrayList<>();
    recyclerView = findViewById(R.id.recycler_view);
    int spanCount =
        getResources().getInteger(R.integer.recycler_view_grid_layout_manager_sound_span_count);
    GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new SoundListAdapter();
    adapter.listener = this;
    recyclerView.setAdapter(adapter);
    loadBoughtSounds();
    loadSounds();
  }

  @Override
  public final String getPageName() {
    return null;
  }

  public final void loadSounds() {
    recyclerView.showLoading();

    SoundService soundService = (SoundService) SystemContext.getInstance().getSystemService("kika_sound");
    ArrayList<Sound> localSounds = soundService.querySoundsFromLocal();
    ArrayList<Sound> result = new ArrayList<>();
    // SoundManager's sounds are appended after the service's local sounds, so the free count below
    // is taken over the combined list.
    localSounds.addAll(SoundManager.getInstance().getLocalSounds());
    if (!localSounds.isEmpty()) {
      // Local sounds from this index on are kept and marked as VIP.
      int vipIndex = SoundManager.getInstance().getFreeCount(localSounds);
      for (int i = 0; i < localSounds.size(); i++) {
        Sound sound = localSounds.get(i);
        if (i >= vipIndex) {
          sound.vip_status = 1;
          result.add(localSounds.get(i));
        }
      }
    }
    // Only the server callback publishes a result. The local VIP sounds collected above are shown
    // only together with whatever onSuccess adds.
    soundService.querySoundsFromServer(new SoundLoadCallback() {
      @Override
      public void onError(Throwable e) {
        recyclerView.showError(getString(R.string.error_internet), new SoundsLoadRetryListener(SoundsActivity.this));
      }

      @Override
      public void onSuccess(Object object) {
        Sound sound = (Sound) object;
        if (isFinishing()) {
          return;
        }
        if (sound == null) {
          recyclerView.showError(
                  getString(R.string.error_internet),
                  new SoundsLoadRetryListener(SoundsActivity.this));
          return;
        }
        ArrayList<Sound> soundList = sound.sound_list;
        if (soundList != null && !soundList.isEmpty()) {
          // Reversing first and then inserting each VIP item at index 0 keeps server order at the
          // front. For [A, B, C], inserting C, then B, then A gives [A, B, C] ahead of the local
          // VIP sounds. Non-VIP server items are skipped.
          Collections.reverse(soundList);
          for (Sound item : soundList) {
            if (item.vip_status == 1) {
              result.add(0, item);
            }
          }
        }
        refreshSounds(result);
      }

      @Override
      public void onSubscribe(Disposable subscription) {
        addSubscription(subscription);
      }
    });
  }

  /**
   * Copies the merged list into this.sounds, then into the adapter's list while holding
   * adapter.lock, so the adapter never sees a half-filled list. refreshSelection(false) runs
   * before the redraw.
   */
  private void refreshSounds(ArrayList<Sound> sounds) {
    this.sounds.clear();
    this.sounds.addAll(sounds);
    SoundListAdapter adapter = this.adapter;
    ArrayList<Sound> items = this.sounds;
    Objects.requireNonNull(adapter);
    if (items == null) {
      items = new ArrayList<>();
    }
    synchronized (adapter.lock) {
      adapter.sounds.clear();
      adapter.sounds.addAll(items);
      adapter.refreshSelection(false);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Reads the bought names stored as a JSON list of strings. The set is replaced only when the
   * parsed list has entries, so an empty list keeps the earlier names. A parse error is only
   * printed and also keeps them.
   */
  public final void loadBoughtSounds() {
    String json = PrefStore.getString("pref_local_bought_sounds", "");
    try {
      List<String> bought = LoganSquare.parseList(json, String.class);
      if (bought != null && !bought.isEmpty()) {
        boughtSoundNames.clear();
        boughtSoundNames.addAll(bought);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    recyclerView.setAdapter(null);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventMsg event) {
    if (isFinishing()) {
      return;
    }
    // Event 37 reloads the bought names. If their count changed, the selection is refreshed; if
    // the count is equal, the grid is only redrawn.
    if (event.type == 37) {
      int size = boughtSoundNames.size();
      loadBoughtSounds();
      if (size != boughtSoundNames.size()) {
        adapter.refreshSelection(true);
      } else {
        if (adapter != null) {
          adapter.notifyDataSetChanged();
        }
      }
    }

    if (pendingSoundIndex >= 0) {
      if (event.type == 35) {
        SoundPermissionGate.needsPermission(this);
      }
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  public final void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Ignores a null view, an empty list or a position past the end. Every tap that passes this
   * check is logged at the end, whichever branch runs.
   */
  public final void onSoundClick(SoundItemViewHolder view, int pos) {
    if (view == null || sounds.isEmpty() || pos >= sounds.size()) {
      return;
    }
    Sound sound = sounds.get(pos);
    Objects.requireNonNull(SoundPermissionGate.getInstance());
    boolean isAppSoundAuthority = SoundPermissionGate.needsPermission(this);
    if (isAppSoundAuthority) {
      pendingSoundIndex = pos;
      SoundPermissionGate.getInstance().requestPermission(this);
    } else {
      if (sound != null) {
        Intent intent = null;
        // A type 1 sound becomes the current sound at once and is marked selected. The try page
        // opens unless "Sound Off" ends with the sound's package name.
        if (sound.type == 1) {
          SoundManager.setCurrentSound(sound);
          if (adapter != null) {
            adapter.selectedSound = sound;
            adapter.notifyDataSetChanged();
          }
          if (!"Sound Off".endsWith(sound.pkgName)) {
            intent = new Intent(this, KeyboardSoundTryActivity.class);
            startActivity(intent);
          }
        } else {
          // Bought sounds are matched by name, or by package name when the name is empty.
          String checkName = TextUtils.isEmpty(sound.name) ? sound.pkgName : sound.name;
          // Bought sounds that are ready to use open the try page directly.
          boolean reportTryBought =
              boughtSoundNames.contains(checkName)
                  && (sound.type == 5
                  && SoundManager.getInstance().isDownloaded(sound)
                  || sound.type == 2);
          // Because && binds tighter than ||, this reads as bought and (downloaded type 5 or type
          // 2). A bought type 2 sound opens the try page. A bought type 5 sound not yet downloaded
          // opens the content page.
          if (reportTryBought) {
            if (adapter != null) {
              adapter.selectedSound = sound;
              adapter.notifyDataSetChanged();
            }
            intent = new Intent(this, KeyboardSoundTryActivity.class);
          } else {
            intent = SoundContentActivity.newIntent(this, sound);
          }
          startActivity(intent);
        }
      }
    }
    String eventTag = EventLogger.TAG;
    String source = "VIPBottomTab_Sound_All";

    EventLogger.EventParams params = new EventLogger.EventParams();
    params.put("source", source);
    UsageTracker.getInstance().onEvent();
    EventLogger.logEvent("vip_tab_sound", "click", "click", params);
  }
}
