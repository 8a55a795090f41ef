/*
 * Handles the delete tap on one row of a LocalSoundAdapter2 list. For a type 5 sound, it first
 * falls back to "Sound Off" with sound disabled if that sound is the stored one. It then drops the
 * name from SoundManager's downloaded list, queues a RemoveSoundTask on an IO worker and removes
 * the sound from the adapter's bought names and online list. Last, it rebuilds the group indexes
 * and re-expands the groups. For any sound it then acts through the adapter's listener, cast to
 * LocalSoundFragment2: type 3 packages are uninstalled, type 5 sets hasPendingAction, and a delete
 * event is logged.
 */
package app.sound;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import settings.DictStore;

import com.bluelinelabs.logansquare.LoganSquare;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.kika.modulesystem.workman.WorkMan;
import com.kika.modulesystem.workman.WorkMode;
import com.bralerix.event.app.EventLogger;

import app.startup.AppContext;

import sync.CloudSyncManager;

import sounddata.RemoveSoundTask;
import sounds.SoundManager;

import services.ServiceManager;
import services.ServiceType;

import sound.local.LocalSoundFragment2;

import java.io.IOException;
import java.util.ArrayList;

import utils.PackageUtils;
import util.PrefStore;

public final class DeleteSoundClickListener implements View.OnClickListener
{

    /**
     * Row index inside its group; here it only feeds the event bundle.
     */
    public final int         position;

    public final LocalSoundAdapter2         owner;
    public final Sound sound;

    /**
     * The first argument is the owning adapter despite its name, and groupPosition is not kept.
     */
    public DeleteSoundClickListener(final LocalSoundAdapter2 sound, final Sound localSound, final int groupPosition, final int position)
    {
        this.owner = sound;
        this.sound = localSound;
        this.position = position;

    } // end constructor

    @Override
    public void onClick(final View v)
    {
        if (sound.type == 5)
        {
            AppContext.getInstance().getContext();
            // "Sound Off" is passed as the default when reading the stored sound name.
            final String name = DictStore.getSoundName("Sound Off");
            boolean empty = TextUtils.isEmpty(name);
            // Loop counter for re-expanding groups at the end of this branch, starting at 0.
            int i = 0;
            // 删除的是当前使用的声音时，切换为关闭声音
            if (!empty && name.equals(sound.name))
            {
                AppContext.getInstance().getContext();
                DictStore.setSoundName("Sound Off");
                ((DictStore) ServiceManager.getService(ServiceType.SERVICE_SETTING)).setSoundEnabled(false);
                // The synced sound is cleared first and then refreshed, in that order.
                CloudSyncManager.getInstance().setSound(null);
                CloudSyncManager.getInstance().refresh();
            }

            SoundManager manager = SoundManager.getInstance();
            String soundName = sound.name;
            try
            {
                // The RemoveSoundTask is queued only when the downloaded list is non-empty. The
                // list, minus this name, is saved back either way, even when it came back null.
                ArrayList<String> list = manager.getDownloadedNames();
                if (list != null && !list.isEmpty())
                {
                    list.remove(soundName);
                    WorkMan.getInstance().obtain(Void.class).next(WorkMode.IO(), new RemoveSoundTask(manager, soundName))
                            .submit(WorkMode.UI(), null);
                }
                manager.saveDownloadedNames(list);
            }
            catch (Exception e)
            {
                // A failure while loading, removing or saving is only printed, and the list update
                // below still runs.
                e.printStackTrace();
            }

            String boughtName = sound.name;
            // The remaining bought names are serialized to JSON with LoganSquare under
            // pref_local_bought_sounds. If serializing throws, the preference keeps its old value
            // while the in-memory removal stays.
            if (!TextUtils.isEmpty(boughtName) && !owner.boughtSoundNames.isEmpty())
            {
                owner.boughtSoundNames.remove(boughtName);
                try
                {
                    PrefStore.putString("pref_local_bought_sounds", LoganSquare.serialize(new ArrayList(owner.boughtSoundNames)));
                }
                catch (IOException e)
                {
                }
            }

            owner.onlineSounds.remove(sound);
            // Group indexes are rebuilt from scratch: 0 for the online group and 1 for the local
            // group, each only while it still has items. For example, deleting the last online
            // sound with local sounds left gives [1].
            owner.groupIndexes.clear();
            if (owner.onlineSounds.size() > 0)
            {
                owner.groupIndexes.add(0);
            }
            if (owner.localSounds.size() > 0)
            {
                owner.groupIndexes.add(1);
            }
            owner.updateSelection();
            owner.notifyDataSetChanged();
            // Groups are expanded by position, 0 up to the rebuilt count, after the data change is
            // announced.
            for (; i < owner.groupIndexes.size(); i++)
            {
                owner.expandableManager.expandGroup(i);
            }
        }

        // The listener must be a LocalSoundFragment2; this part runs for every sound type, not
        // only type 5.
        LocalSoundFragment2 fragment = (LocalSoundFragment2) owner.listener;
        if (sound != null)
        {
            if (sound.type == 3)
            {
                PackageUtils.uninstall(fragment.getContext(), sound.pkgName);
            }
            if (sound.type == 5)
            {
                fragment.hasPendingAction = true;
            }
            String eventName = EventLogger.TAG;
            BaseBundle bundle = new Bundle();
            bundle.putString("n", sound.name);
            bundle.putString("i", String.valueOf(position));
            fragment.getContext();
            EventLogger.logEvent("sound_local", "sound_delete", "item", null, null);
        }
    } // end method
}
