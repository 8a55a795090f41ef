/*
 * Builds and binds a two-group expandable list of sounds: group 0 holds downloaded sounds read
 * back from stored JSON, and group 1 holds sounds from the sound service plus the sound manager's
 * local list. reloadSounds clears and refills both lists, marks local sounds free or VIP by
 * position, and filters both through updateSelection. It then records in groupIndexes which groups
 * are non-empty and expands them. Bought names are loaded from preferences in the constructor and
 * written back when filterSounds keeps a newly selected sound. getChildCount and
 * onBindChildViewHolder map a visible group position through getGroupIndex to one of the two
 * lists.
 */
package app.sound;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.gson.Gson;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.sound.SoundService;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.kika.modulesystem.SystemContext;

import viewutil.EventBusPoster;
import app.sound.adapter.SoundItemViewHolder;
import app.theme.list.ThemeGroupAdapter;
import settings.DictStore;
import app.theme.AppInfoProvider;
import core.AppFilter;
import sounds.SoundManager;
import themelist.HeaderViewHolder;
import app.startup.AppContext;
import adapters.BaseItemHolder;
import util.ErrorLogger;
import app.files.FileUtils;
import util.PrefStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class LocalSoundAdapter2 extends ThemeGroupAdapter<HeaderViewHolder, BaseItemHolder> {

    /**
     * Set by filterSounds when a sound's name or package name is a suffix of the saved sound name,
     * and compared with equals during binding to place the selected mark; reloadSounds does not
     * reset it.
     */
    public Sound selectedSound;
    public SoundListener listener;
    /**
     * When true, binding hides the selected mark and shows the delete button only on sounds whose
     * type is 5.
     */
    public boolean editMode;

    /**
     * Shown as group 1; every entry gets vip_status 0 or 1 in reloadSounds.
     */
    public ArrayList<Sound> localSounds = new ArrayList<>();
    /**
     * Shown as group 0; filled from stored JSON files named by the sound manager.
     */
    public ArrayList<Sound> onlineSounds = new ArrayList<>();

    public final RecyclerViewExpandableItemManager expandableManager;
    /**
     * Keys are a sound's name, or its package name when the name is empty, persisted as a JSON
     * list under "pref_local_bought_sounds".
     */
    public final HashSet<String> boughtSoundNames = new HashSet<>();

    @Override
    public final RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View itemView = EventBusPoster.inflate(parent, R.layout.sound_local_item, parent, false);
        return new SoundItemViewHolder(itemView);
    }


    public LocalSoundAdapter2(final String[] headers,
                              final RecyclerViewExpandableItemManager manager) {
        super(headers);
        this.expandableManager = manager;
        setHasStableIds(true);
        // A parse error is only printed, and a null or empty list leaves the set as it was, so the
        // adapter starts with no bought names in both cases.
        String existBought = PrefStore.getString("pref_local_bought_sounds", "");
        try {
            List<String> list = LoganSquare.parseList(existBought, String.class);
            if (list != null && !list.isEmpty()) {
                boughtSoundNames.clear();
                boughtSoundNames.addAll(list);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void reloadSounds() {
        // Groups are rebuilt from scratch, so a group whose list ends up empty disappears on this
        // reload.
        groupIndexes.clear();
        onlineSounds.clear();
        localSounds.clear();
        SoundManager sound = SoundManager.getInstance();
        SoundService soundService =
                (SoundService) SystemContext.getInstance().getSystemService("kika_sound");
        ArrayList<Sound> querySounds = soundService.querySoundsFromLocal();
        // Downloaded sounds are appended after the locally queried ones, so they fall in the tail
        // that the free-count split below sees.
        querySounds.addAll(sound.getLocalSounds());
        boolean empty = querySounds.isEmpty();
        if (!empty) {
            // The first frees entries are free and the rest are VIP; with 5 sounds and a free
            // count of 2, indexes 0 and 1 get vip_status 0 and indexes 2 to 4 get 1, and both
            // branches add the same object.
            int frees = sound.getFreeCount(querySounds);
            for (int i = 0; i < querySounds.size(); i++) {
                Sound sound2 = querySounds.get(i);
                if (i < frees) {
                    sound2.vip_status = 0;
                    this.localSounds.add(sound2);
                } else {
                    sound2.vip_status = 1;
                    this.localSounds.add(querySounds.get(i));
                }
            }
        }
        // Each downloaded name is used as a file name; an empty file, a read error or a Gson error
        // drops only that entry.
        ArrayList<String> onlineNames = sound.getDownloadedNames();
        if (onlineNames != null && !onlineNames.isEmpty()) {
            for (String name : onlineNames) {
                Sound currentSound;
                try {
                    String json = FileUtils.readString(AppContext.getInstance().getContext(), name);
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            currentSound = new Gson().fromJson(json, Sound.class);
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                            currentSound = null;
                        }
                    } else {
                        currentSound = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    currentSound = null;
                }
                // A downloaded VIP sound (vip_status 1) is kept only if its file name is in the
                // bought set; every other parsed sound is kept.
                if (currentSound != null &&
                        (currentSound.vip_status != 1 || boughtSoundNames.contains(name))) {
                    this.onlineSounds.add(currentSound);
                }
            }
        }
        // Filtering runs before the groups are built, so a list emptied by filtering gets no
        // group; group 0 is added first, so downloaded sounds come first when both exist.
        updateSelection();
        if (onlineSounds.size() > 0) {
            this.groupIndexes.add(0);
        }
        if (localSounds.size() > 0) {
            this.groupIndexes.add(1);
        }

        notifyDataSetChanged();
        // The visible position i is passed, not the stored group index; with only the local group
        // present, position 0 is expanded.
        for (int i = 0; i < groupIndexes.size(); i++) {
            this.expandableManager.expandGroup(i);
        }
    }


    // Keeps the built-in and bought sounds plus the selected one, which is then remembered as bought.
    public final void filterSounds(ArrayList<Sound> sounds, String selectedName) {
        // Matching uses endsWith, so a saved name like "x.Piano" selects a sound named "Piano"; if
        // several match, the last one wins, and selectedName must not be null.
        ArrayList<Sound> selectedSounds = new ArrayList<>();
        for (Sound sound : sounds) {
            if ((!TextUtils.isEmpty(sound.name) && selectedName.endsWith(sound.name)) ||
                    (!TextUtils.isEmpty(sound.pkgName) && selectedName.endsWith(sound.pkgName))) {
                this.selectedSound = sound;
            }
            String boughtSoundName =
                    TextUtils.isEmpty(sound.name) ? sound.pkgName : sound.name;
            // The two built-in entries are always kept, bought or not.
            if ("Sound Off".equals(sound.name) || "Default".equals(sound.name)){
                selectedSounds.add(sound);
                continue;
            }
            // Already bought sounds are kept before the selection test, so prefs are written only
            // the first time a sound is selected.
            if (boughtSoundNames.contains(boughtSoundName)){
                selectedSounds.add(sound);
                continue;
            }
            // selectedSound may come from an earlier call, so a sound equal to a match from the
            // other list is kept here too.
            if (sound == selectedSound || sound.equals(selectedSound)) {
                selectedSounds.add(sound);
                boughtSoundNames.add(boughtSoundName);
                // A serialization error is ignored; the name stays in the in-memory set but is not
                // saved.
                try {
                    String json = LoganSquare.serialize(new ArrayList<>(boughtSoundNames));
                    PrefStore.putString("pref_local_bought_sounds", json);
                } catch (IOException ignored) {

                }
            }
        }
        // The list is filtered in place, so the caller's own field shrinks.
        sounds.clear();
        sounds.addAll(selectedSounds);
    }
    public final void updateSelection() {
        String[] builtInNames = {"Sound Off", "Default"};
        AppInfoProvider currentTheme = AppFilter.Blocklist.instance.currentTheme;
        AppContext.getInstance().getContext();
        // "Sound Off" is the default when no sound name is saved.
        String selectedName =
                DictStore.getSoundName(builtInNames[0]);
        // If the saved choice is the theme's own sound but the current theme has none, the
        // selection and the saved name fall back to "Sound Off".
        if ((currentTheme == null || !currentTheme.hasSound()) && "Theme.Sound".equals(selectedName)) {
            selectedName = builtInNames[0];
            AppContext.getInstance().getContext();
            DictStore.setSoundName(builtInNames[0]);
        }
        // Local sounds are filtered first; a later match among downloaded sounds overrides
        // selectedSound.
        filterSounds(localSounds, selectedName);
        filterSounds(onlineSounds, selectedName);
    }

    @Override
    public final int getChildCount(int groupPosition) {
        // Stored index 0 means downloaded sounds and 1 means local sounds; any other index has no
        // children.
        int indexOfGroup = getGroupIndex(groupPosition);
        if (indexOfGroup == 0) {
            return this.onlineSounds.size();
        }
        if (indexOfGroup == 1) {
            return this.localSounds.size();
        }
        return 0;
    }

    @Override
    public final void onBindChildViewHolder(RecyclerView.ViewHolder holder, int i, int i2, int viewType) {
        SoundItemViewHolder viewHolder = (SoundItemViewHolder) holder;
        int indexOfGroup = getGroupIndex(i);
        // Stays null for an unknown group index, and then nothing is bound.
        Sound sound = null;
        if (indexOfGroup == 0) {
            sound = this.onlineSounds.get(i2);
        }
        if (indexOfGroup == 1) {
            sound = this.localSounds.get(i2);
        }
        if (sound != null) {
            viewHolder.bindWithPosition(sound, i2);
            if (this.editMode && sound.type == 5) {
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleteButton.setVisibility(View.GONE);
            }
            viewHolder.hidePreviewHint(0);
            boolean isItemSelected = false;
            // The mark is shown only outside edit mode and only on the sound equal to
            // selectedSound.
            if (this.selectedSound == null || this.editMode) {
                viewHolder.selectedView.setVisibility(View.GONE);
            } else {
                if (sound.equals(this.selectedSound)) {
                    isItemSelected = true;
                    viewHolder.selectedView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.selectedView.setVisibility(View.GONE);
                }
            }
            if (this.listener != null) {
                // An already selected item gets no listener; any other item gets
                // SoundItemRefreshListener, because the inner branch can never yield
                // SoundItemClickListener.
                viewHolder.itemView.setOnClickListener(isItemSelected ?
                        (!isItemSelected ?
                                new SoundItemClickListener(this, sound, i, i2) :
                                null) : new SoundItemRefreshListener(this, sound, i, i2));
                // The delete listener is set whenever a listener exists; button visibility decides
                // whether it can be reached.
                viewHolder.deleteButton.setOnClickListener(
                        new DeleteSoundClickListener(this, sound, i, i2));
            }
        }
    }

    /**
     * Has no methods; only whether listener is non-null matters, since click listeners are
     * attached only then.
     */
    public interface SoundListener {}

}
