/*
 * Lists local keyboard sounds in an expandable grid with two groups and applies the sound the user
 * chooses. onCreateView inflates the list. onViewCreated connects an expandable item manager,
 * LocalSoundAdapter2 and a span lookup, so that group headers fill a whole row and each sound
 * takes one cell. applySound receives a chosen sound. If the permission gate blocks it, the sound,
 * position and id are parked in fields, and event 35 or activity result 9 replays them later. A
 * finished apply updates the sound setting, the sync manager and analytics, opens
 * KeyboardSoundTryActivity and clears the parked fields.
 */
package sound.local;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import analytics3.AnalyticsTracker;
import analytics3.SoundPermissionGate;

import app.event.EventMsg;
import app.sound.LocalSoundAdapter2;
import app.ui.listeners.BaseTrackingFragment;

import settings.DictStore;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.bralerix.event.app.EventLogger;
import com.bralerix.sound.ui.KeyboardSoundTryActivity;

import sync.CloudSyncManager;

import core.AppFilter;
import app.theme.AppInfoProvider;

import soundeffect.ExternalSound;
import soundeffect.NamedSound;
import soundeffect.PackageSound;
import sounds.SoundManager;

import services.ServiceManager;
import services.ServiceType;

import viewutil.EventBusPoster;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;

import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalSoundFragment2 extends BaseTrackingFragment implements RecyclerViewExpandableItemManager.OnGroupExpandListener, RecyclerViewExpandableItemManager.OnGroupCollapseListener, LocalSoundAdapter2.SoundListener {

    public RecyclerView recyclerView;
    public LocalSoundAdapter2 adapter;
    public RecyclerView.Adapter wrappedAdapter;
    public RecyclerViewExpandableItemManager itemManager;
    /**
     * soundId, position and sound hold a pending apply that is waiting on the permission gate. A
     * finished apply resets them to -1, -1 and null. onDestroy nulls sound, which makes any later
     * replay a no-op.
     */
    public int soundId = 0;
    public int position;
    public Sound sound;

    /**
     * When true, onDestroy posts event 37 on the default EventBus.
     */
    public boolean hasPendingAction;
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onVisibilityChanged2(boolean visibility) {
        // The full refresh rebinds every row, so the new editMode shows at once and not only on
        // rows that happen to rebind later.
        if (adapter != null) {
            adapter.editMode = visibility;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both releases are null-checked because itemManager and wrappedAdapter are only created
        // in onViewCreated.
        if (itemManager != null) {
            itemManager.release();
        }

        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
        }

        if (hasPendingAction) {
            EventBusPoster.post(37, null, EventBus.getDefault());
        }

        // Once sound is null, a late onActivityResult or EventMsg finds nothing to replay and
        // returns.
        recyclerView.setAdapter(null);
        sound = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The span count comes from an integer resource. The span lookup below gives group headers
        // all of these spans.
        final GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.recycler_view_grid_layout_manager_font_span_count));
        recyclerView.setLayoutManager(mLayoutManager);

        String[] items = {
                getActivity().getResources().getString(R.string.group_name_down),
                getActivity().getResources().getString(R.string.group_name_pre_intalled),
        };

        // Expand state is read back under the same key that onSaveInstanceState writes. On a first
        // launch it falls back to a state built from the values 0 and 1.
        Parcelable eimSavedState = null;
        if (savedInstanceState != null) {
            eimSavedState = savedInstanceState.getParcelable("RecyclerViewExpandableItemManager");
        }
        if (eimSavedState == null) {
            eimSavedState = new RecyclerViewExpandableItemManager.SavedState(new long[]{0, 1});
        }

        // Add item expandability support to the adapter
        itemManager = new RecyclerViewExpandableItemManager(eimSavedState);
        itemManager.setOnGroupExpandListener(this);
        itemManager.setOnGroupCollapseListener(this);
        // The adapter gets the two group titles in this order, together with the manager that
        // tracks which of them are expanded.
        adapter = new LocalSoundAdapter2(items, itemManager);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                long expandablePosition = itemManager.getExpandablePosition(position);
                // the child position is packed into the upper 32 bits
                int childPosition = (int) (expandablePosition >>> 32);
                // Example: for a group row the upper 32 bits are all ones, so >>>32 and the int
                // cast give -1, which is NO_POSITION, and the row takes the full span count. For
                // the third child of a group, the upper half is 2, so it takes 1 span.
                if (childPosition == RecyclerView.NO_POSITION) {
                    // group item - use full span
                    return mLayoutManager.getSpanCount();
                } else {
                    // child item
                    return 1;
                }
            }
        };
        mLayoutManager.setSpanSizeLookup(spanSizeLookup);
        adapter.listener = this;
        // The RecyclerView is given this wrapper, not the adapter itself. The positions that reach
        // getSpanSize are therefore wrapper positions, which getExpandablePosition translates.
        wrappedAdapter = itemManager.createWrappedAdapter(adapter);

        SimpleItemAnimator animator = new RefactoredDefaultItemAnimator();
        // Disable change animations
        animator.setSupportsChangeAnimations(false);

        // Setup RecyclerView
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(this.wrappedAdapter);
        recyclerView.setItemAnimator(animator);
        recyclerView.setHasFixedSize(false);

        // Attaching happens last, after the wrapped adapter and the animator are installed on the
        // list.
        itemManager.attachRecyclerView(recyclerView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 9 replays the parked sound. A cancelled result or any
        // other code leaves it parked.
        if (resultCode == Activity.RESULT_OK) {
            if (9 == requestCode) {
                if (sound == null) return;
                applySound(sound, position, soundId);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_local_recycler_view, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventMsg eventMsg) {
        // The guard skips events while the fragment is detached or its activity is finishing,
        // because applySound uses getContext and starts an activity.
        if (getActivity() == null || getActivity().isFinishing() || isDetached() || !isAdded()) return;

        if (sound == null) {
            return;
        }

        switch (eventMsg.type) {
            // Event 35 replays the parked sound only once the gate no longer asks for permission.
            // Otherwise the sound stays parked for a later event or result.
            case 35: {
                if (!SoundPermissionGate.needsPermission(getActivity())) {
                    applySound(sound, position, soundId);
                }

            }
        }
    }

    public final void applySound(Sound sound, int position, int soundId) {
        if (sound == null) return;

        SoundPermissionGate.getInstance();
        // When the gate blocks, permission is requested and the three arguments are parked. Event
        // 35 or result code 9 later calls applySound again with them.
        if (SoundPermissionGate.needsPermission(getContext())) {
            // remember the request and apply it once unlocked
            SoundPermissionGate.getInstance().requestPermission(getContext());
            this.soundId = soundId;
            this.position = position;
            this.sound = sound;
            return;
        }

        // The adapter still holds the previous selection here; if it was of type 4, any running app
        // provider is stopped before the new sound replaces it.
        Sound previousSound = adapter != null ? adapter.selectedSound : this.sound;
        if (previousSound != null && previousSound.type == 4) {
            // The current theme provider is stopped only when it exists and reports itself
            // running.
            AppInfoProvider appInfoProvider = AppFilter.Blocklist.instance.currentTheme;
            if (appInfoProvider != null) {
                if (appInfoProvider.isRunning()) {
                    appInfoProvider.stop();
                }
            }
        }

        // The new selection is stored on both the fragment and the adapter first, so the next
        // apply treats it as the previous sound.
        this.sound = sound;
        if (adapter != null) {
            adapter.selectedSound = sound;
        }

        NamedSound namedSound = null;
        boolean playSound = true;

        // The type picks the sync value. Types 2 and 5 use NamedSound(name, type), type 3 uses
        // PackageSound(pkgName) and type 4 uses ExternalSound(pkgName). Any other type leaves
        // namedSound null with sound still enabled.
        switch (sound.type) {
            case 2:
            case 5:
                namedSound = new NamedSound(sound.name, sound.type);
                break;
            case 3:
                namedSound = new PackageSound(sound.pkgName);
                break;
            case 4:
                namedSound = new ExternalSound(sound.pkgName);
                break;
            case 1:
                // This tests whether pkgName is an ending of the literal. A pkgName of "Sound Off"
                // or "Off" turns sound off with no sync value. A pkgName of "Default" yields
                // NamedSound("Default", 1), and any other type-1 pkgName leaves namedSound null.
                if ("Sound Off".endsWith(sound.pkgName)) {
                    playSound = false;
                    namedSound = null;
                } else if ("Default".endsWith(sound.pkgName)) {
                    namedSound = new NamedSound("Default", sound.type);
                }
                break;
        }

        ((DictStore)
                ServiceManager.getService(ServiceType.SERVICE_SETTING)).setSoundEnabled(playSound);
        // For type 5, the sound name is stored and the download-apply events are logged only when
        // SoundManager reports the sound as downloaded. Otherwise the stored name is left as it
        // was, although sound-enabled was already written above. Every other type stores pkgName,
        // not name.
        if (sound.type == 5) {
            SoundManager soundManager = SoundManager.getInstance();
            boolean downloaded = soundManager.isDownloaded(sound);
            if (downloaded) {
                getContext().getApplicationContext();
                DictStore.setSoundName(sound.name);
                EventLogger.logEvent("sound_download", "apply", "item", null);
                AnalyticsTracker.getInstance().logEvent("sound_download_apply", null);
            }
        } else {
            getContext().getApplicationContext();
            DictStore.setSoundName(sound.pkgName);
        }

        EventLogger.logEvent("download_item_click", "sound", "click", null);
        AnalyticsTracker.getInstance().logEvent("download_item_click_sound", null);
        // namedSound may be null here and is passed on as is. The refresh follows so that the new
        // sound is pushed.
        CloudSyncManager.getInstance().setSound(namedSound);
        CloudSyncManager.getInstance().refresh();

        EventLogger.EventParams eventParams = new EventLogger.EventParams();
        eventParams.bundle.putString("n", sound.name);
        eventParams.bundle.putString("i", String.valueOf(soundId));

        // A sound named "Sound Off" returns before the preview opens and before the parked fields
        // are reset, so sound keeps this value.
        if ("Sound Off".equals(sound.name)) {
            return;
        }

        Context context = getContext();
        // A missing context also returns early, again without resetting the parked fields.
        if (context == null) return;
        context.startActivity(KeyboardSoundTryActivity.Companion.newIntent(context));

        EventLogger.logEvent("sound_local", "sound_apply", "item", eventParams);
        AnalyticsTracker.getInstance().logEvent("sound_local", null);

        // A completed apply clears the pending request, so later event 35 messages or OK results
        // for code 9 do nothing.
        this.soundId = -1;
        this.position = -1;
        this.sound = null;

    }

    @Override
    public void onResume() {
        super.onResume();

        // Sounds are reloaded on every resume, under the fragment's own monitor.
        synchronized (this) {
            if (adapter != null) {
                adapter.reloadSounds();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (itemManager != null) {
            // The key must match the one that onViewCreated reads, or the expand state is lost and
            // the default is used.
            outState.putParcelable("RecyclerViewExpandableItemManager", itemManager.getSavedState());
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so onMessageEvent only receives events while
        // the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onGroupExpand(int i, boolean b, Object payload) {
        // scroll the group into view with a 16dp margin
        if (b) {
            // b is true only for a user expand, so programmatic expands don't scroll. For example,
            // at density 2.0 the margin is 32 px at the top and bottom.
            int scrollPadding = (int) (16 * getActivity().getResources().getDisplayMetrics().density);
            itemManager.scrollToGroup(i, 0, scrollPadding, scrollPadding);
        }
    }

    @Override
    public void onGroupCollapse(int groupPosition, boolean fromUser, Object payload) {

    }
}
