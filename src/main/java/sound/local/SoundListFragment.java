/*
 * Shows keyboard sounds in a grid, made from locally stored sounds plus a server query, and opens
 * a try-out screen or a detail screen when a sound is tapped. loadSounds splits local sounds into
 * free and VIP lists and adds server results in its callback. mergeAndShowSounds then rebuilds
 * soundList, which is passed to the adapter and which onSoundClicked indexes by position. A click
 * that needs a permission is stored in pendingPosition and replayed when an EventBus message
 * arrives. boughtSoundIds, read from preferences, helps decide which sounds go straight to the
 * try-out path.
 */
package sound.local;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bluelinelabs.logansquare.LoganSquare;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.sound.SoundService;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.kika.modulesystem.SystemContext;
import com.bralerix.sound.ui.KeyboardSoundTryActivity;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.widget.UltimateRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics3.SoundPermissionGate;
import app.decoration.SpacingDecoration;
import app.event.EventMsg;
import app.sound.LocalSoundAdapter;
import app.ui.listeners.BaseTrackingFragment;
import callbacks.SoundLoadCallback;
import io.reactivex.disposables.Disposable;
import util.PrefStore;
import sounds.SoundManager;

public class SoundListFragment extends BaseTrackingFragment implements LocalSoundAdapter.LocalItemListener {
    public static final int INITIAL_VALUE = 0;
    public UltimateRecyclerView recyclerView;
    public LocalSoundAdapter adapter;
    public boolean remoteLoaded;
    /**
     * onSoundClicked reads sounds by position from this list, and it is the same list handed to
     * adapter.setSounds, so the two orders match.
     */
    public ArrayList soundList = new ArrayList<Sound>();
    /**
     * Shared by onResume and onHiddenChanged. Whichever runs first only sets the flag, and every
     * later call refreshes the adapter's selection.
     */
    public boolean hasResumed = false;
    /**
     * -1 means no click is waiting. Any other value is the position of a click held back for a
     * permission and replayed from onMessageEvent.
     */
    public int pendingPosition = -1;
    /**
     * Filled from the pref_local_bought_sounds JSON list. onSoundClicked matches it against a
     * sound's name, or against its package name when the name is empty.
     */
    public final HashSet<String> boughtSoundIds = new HashSet<>();

    @Override
    public final void onVisibilityChanged2(boolean visible) {
        // Turns the adapter's delete mode on or off and redraws all items. The call is ignored
        // before onViewCreated has created the adapter.
        if (this.adapter != null) {
            this.adapter.showDelete = visible;
            this.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getActivity(), this.getResources().getInteger(R.integer.recycler_view_grid_layout_manager_sound_span_count));
        this.recyclerView.setLayoutManager(gridLayoutManager);
        SpacingDecoration spacingDecoration = new SpacingDecoration(view.getContext());
        this.recyclerView.getRecyclerView().addItemDecoration(spacingDecoration);
        this.adapter = new LocalSoundAdapter();
        // The listener is set before the adapter is attached, so item callbacks reach this
        // fragment from the first bind.
        this.adapter.listener = this;
        this.recyclerView.setAdapter(this.adapter);
        // The loading state stays until mergeAndShowSounds either hands sounds to the adapter or
        // shows the error view. The bought set is loaded before the list so that clicks can check
        // it.
        this.recyclerView.showLoading();
        this.loadBoughtSounds();
        this.loadSounds();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (this.hasResumed) {
                if (this.adapter != null) {
                    this.adapter.refreshSelection(true);
                }
            } else {
                this.hasResumed = true;
            }
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.hasResumed) {
            if (this.adapter != null) {
                this.adapter.refreshSelection(true);
            }
        } else {
            this.hasResumed = true;
        }

    }

    /**
     * Collects the sounds to show. Nothing is displayed here: mergeAndShowSounds is called only
     * from the server callbacks below, so local sounds appear once the server query reports back.
     */
    public final void loadSounds() {
        final ArrayList vipSounds = new ArrayList();
        final ArrayList freeSounds = new ArrayList();
        final SoundService soundModuleService = (SoundService) SystemContext.getInstance().getSystemService("kika_sound");
        ArrayList localSounds = soundModuleService.querySoundsFromLocal();
        localSounds.addAll(SoundManager.getInstance().getLocalSounds());
        if (!localSounds.isEmpty()) {
            int freeCount = SoundManager.getInstance().getFreeCount(localSounds);

            for (int index = 0; index < localSounds.size(); ++index) {
                Sound sound = (Sound) localSounds.get(index);
                // The first freeCount local sounds become free and the rest VIP, and vip_status is
                // overwritten on the sound objects. For example, 5 local sounds with freeCount 2
                // give free indices 0–1 and VIP indices 2–4.
                if (index < freeCount) {
                    sound.vip_status = 0;
                    freeSounds.add(sound);
                } else {
                    sound.vip_status = 1;
                    vipSounds.add(localSounds.get(index));
                }
            }
        }

        soundModuleService.querySoundsFromServer(new SoundLoadCallback() {
            @Override
            public void onSuccess(Object o) {
                Sound res = (Sound) o;
                // The activity must be alive and the fragment still added before any view or list
                // is touched. A callback that arrives late is dropped.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (!isDetached()) {
                        if (isAdded()) {
                            // A null result still falls through to the merge below, so local
                            // sounds are shown without server additions.
                            if (res == null) {
                                remoteLoaded = true;
                            } else {
                                ArrayList<Sound> mSoundList = res.sound_list;
                                if (mSoundList != null && !mSoundList.isEmpty()) {
                                    // After the reverse, each VIP sound is inserted at index 0,
                                    // which restores the server order ahead of the local VIP
                                    // sounds. For example, server VIP [A,B,C] is reversed to
                                    // [C,B,A], then inserted one by one at the front, giving
                                    // [A,B,C, local VIP…].
                                    Collections.reverse(mSoundList);

                                    for (Sound sound : mSoundList) {
                                        if (sound.vip_status == 0) {
                                            // Free server sounds go in at index 2, after the first
                                            // two free sounds, once at least two are present;
                                            // before that they are appended. With local free
                                            // [f0,f1] and server free [A,B], the result is
                                            // [f0,f1,A,B].
                                            if (freeSounds.size() > 1) {
                                                freeSounds.add(2, sound);
                                            } else {
                                                freeSounds.add(sound);
                                            }
                                        } else {
                                            vipSounds.add(0, sound);
                                        }
                                    }

                                    SoundListFragment.this.remoteLoaded = false;
                                }
                            }

                            SoundListFragment.mergeAndShowSounds(SoundListFragment.this, freeSounds, vipSounds);
                        }
                    }
                }

            }


            @Override
            public void onComplete() {
                // onComplete merges again, but only while the fragment is still attached.
                remoteLoaded = true;
                // The merge clears soundList and copies sublists without changing freeSounds or
                // vipSounds, so a second run after onSuccess builds the same list instead of
                // duplicating it.
                if (isAdded()) {
                    SoundListFragment.mergeAndShowSounds(SoundListFragment.this, freeSounds, vipSounds);
                }
            }

            @Override
            public void onSubscribe(Disposable err) {
                BaseTrackingFragment fragment = SoundListFragment.this;
                int initialValue = SoundListFragment.INITIAL_VALUE;
                // Each subscription is kept in the fragment's disposables list, which is created
                // the first time it is needed.
                if (err != null) {
                    if (fragment.disposables == null) {
                        fragment.disposables = new ArrayList<>();
                    }
                    fragment.disposables.add(err);
                }
            }



        });
    }


    // Shows the first two free sounds, then the first four VIP sounds, then the remaining ones
    public static void mergeAndShowSounds(SoundListFragment fragment, ArrayList middle, ArrayList end) {
        // Example: with free f0–f4 and VIP v0–v5, the order is f0 f1 v0 v1 v2 v3 f2 f3 f4 v4 v5.
        // With two or fewer free and four or fewer VIP sounds, the lists are simply joined.
        ArrayList remainMiddle = null;
        ArrayList remainEnd = null;
        fragment.soundList.clear();
        if (middle.size() > 2) {
            remainMiddle = middle;
            // The sublists are copied into new lists and only the local variables are reassigned,
            // so the caller's lists keep all their items for a later merge.
            middle = new ArrayList(middle.subList(0, 2));
            remainMiddle = new ArrayList(remainMiddle.subList(2, remainMiddle.size()));
        }

        if (end.size() > 4) {
            remainEnd = end;
            end = new ArrayList(end.subList(0, 4));
            remainEnd = new ArrayList(remainEnd.subList(4, remainEnd.size()));
        }

        fragment.soundList.addAll(middle);
        fragment.soundList.addAll(end);
        if (remainMiddle != null) {
            fragment.soundList.addAll(remainMiddle);
        }

        if (remainEnd != null) {
            fragment.soundList.addAll(remainEnd);
        }

        synchronized (fragment) {

            if (fragment.soundList != null && fragment.soundList.size() != 0) {

                fragment.adapter.setSounds(fragment.soundList);
                return;
            }

            // With nothing to show, the error view offers a retry button that reruns loadSounds.
            fragment.recyclerView.showError(fragment.getString(R.string.online_retry_btn), new RetryClickListener(fragment));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsg event) {
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            if (isAdded()) {

                // Event type 37 reloads the bought set from preferences, so later clicks see newly
                // stored entries.
                if (event.type == 37) {
                    loadBoughtSounds();
                }

                // Event type 35 replays the held-back click only once no permission is needed any
                // more. Otherwise pendingPosition is kept for the next event.
                if (this.pendingPosition >= 0 && event.type == 35 &&
                        !SoundPermissionGate.needsPermission(this.getActivity())) {
                    onSoundClicked(this.pendingPosition);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.soundList = new ArrayList();
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_sound, container, false);
        this.recyclerView = (UltimateRecyclerView) view.findViewById(R.id.recycler_view);
        // Registration here is paired with the unregister in onDestroyView, so each view creation
        // registers exactly once.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.recyclerView.setAdapter(null);
    }

    @Override
    public final void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public final void onSoundClicked(int position) {
        // An out-of-range position only clears any pending click.
        if (this.soundList != null && this.soundList.size() > position) {
            Sound sound = (Sound) this.soundList.get(position);
            // The pending click is cleared before handling, and it is set again only if a
            // permission is still needed, so a replay never repeats itself.
            this.pendingPosition = -1;
            if (sound != null) {
                Intent intent;
                if (sound.type == 1) {
                    SoundPermissionGate gate = SoundPermissionGate.getInstance();

                    // Without the permission, the request is made and the position is stored. The
                    // sound is neither selected nor tried until onMessageEvent replays the click.
                    if (gate.needsPermission(this.getContext())) {
                        SoundPermissionGate.getInstance().requestPermission(this.getContext());
                        this.pendingPosition = position;
                    } else {
                        SoundManager.setCurrentSound(sound);
                        if (this.adapter != null) {
                            this.adapter.selectedSound = sound;
                            this.adapter.notifyDataSetChanged();
                        }

                        // The try-out screen is skipped when pkgName is a suffix of "Sound Off",
                        // for example exactly "Sound Off". The sound is still made current.
                        if (!"Sound Off".endsWith(sound.pkgName) && this.getActivity() != null) {
                            intent = KeyboardSoundTryActivity.Companion.newIntent(this.getActivity());
                            this.startActivity(intent);
                        }
                    }
                } else {
                    String name = TextUtils.isEmpty(sound.name) ? sound.pkgName : sound.name;
                    // The detail screen opens unless the name is in boughtSoundIds and the sound
                    // is either type 2, or type 5 and bought according to SoundManager. For
                    // example, type 2 in the set goes to try-out, and type 3 in the set goes to
                    // the detail screen.
                    if (!this.boughtSoundIds.contains(name) || (sound.type != 5 || !SoundManager.getInstance().isBought(sound)) && sound.type != 2) {
                        if (this.getActivity() == null) {
                            return;
                        }

                        intent = SoundContentActivity.newIntent(this.getActivity(), sound);
                        this.startActivity(intent);
                    } else {
                        SoundPermissionGate gate = SoundPermissionGate.getInstance();
                        if (gate.needsPermission(this.getContext())) {
                            SoundPermissionGate.getInstance().requestPermission(this.getContext());
                            this.pendingPosition = position;
                        } else {
                            SoundManager.setCurrentSound(sound);
                            if (this.adapter != null) {
                                this.adapter.selectedSound = sound;
                                this.adapter.notifyDataSetChanged();
                            }

                            if (this.getActivity() != null) {
                                intent = KeyboardSoundTryActivity.Companion.newIntent(this.getActivity());
                                this.startActivity(intent);
                            }
                        }
                    }
                }

            }
        } else {
            this.pendingPosition = -1;
        }
    }

    public final void loadBoughtSounds() {
        // A non-empty stored list replaces the set. An empty list or a parse failure leaves the
        // current entries in place.
        String json = PrefStore.getString("pref_local_bought_sounds", "");

        try {
            List<String> boughtSounds = LoganSquare.parseList(json, String.class);
            if (boughtSounds != null && !boughtSounds.isEmpty()) {
                this.boughtSoundIds.clear();
                this.boughtSoundIds.addAll(boughtSounds);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public final String getPageName() {
        return null;
    }
}
