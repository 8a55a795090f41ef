/*
 * Fills a load-more RecyclerView from the sounds list, where each Sound becomes either an
 * add-sound entry (type 100) or a sound row. A row's icon comes from the current theme, a
 * Glide-loaded preview, a drawable inside a third-party package, or a bundled fallback. Each row
 * also shows selection, delete-button and download-progress state. setSounds replaces the list
 * under lock and calls refreshSelection, which matches the stored sound name against each sound's
 * name or package. Taps go to the listener, which must be a SoundListFragment: row taps select
 * unless showDelete is on, and delete taps uninstall type 3 packages or show a toast.
 */
package app.sound;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import settings.DictStore;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.bralerix.event.app.EventLogger;
import com.bralerix.widget.AutoMoreRecyclerView;

import app.sound.adapter.SoundItemHolder;

import app.startup.AppContext;

import app.theme.AppInfoProvider;
import core.AppFilter;

import sounds.SoundManager;

import sound.local.SoundListFragment;

import java.util.ArrayList;
import java.util.List;

import utils.PackageUtils;

public class LocalSoundAdapter extends AutoMoreRecyclerView.LoadMoreAdapter
{

    /**
     * Marker with no methods; the listener is cast to SoundListFragment wherever it is used.
     */
    public interface LocalItemListener
    {
    } // end class

    /**
     * 添加声音入口的item
     */
    public final class LocalAddViewHolder extends RecyclerView.ViewHolder
    {

        public LocalAddViewHolder(final View rootView)
        {
            super(rootView);
        }
    }

    /**
     * Guards the clear-and-refill in setSounds; binding and refreshSelection read sounds without
     * taking it.
     */
    public final Object lock = new Object();
    public LocalItemListener listener;
    /**
     * selectedSound is the row drawn as selected. selectedName holds the name or package it
     * matched by, and lets refreshSelection return early when nothing changed.
     */
    public Sound selectedSound;
    public String selectedName;
    /**
     * When true, type 3 rows show a delete button and row taps are ignored.
     */
    public boolean showDelete = false;

    /**
     * Adapter positions index this list directly, for item count, view type and binding.
     */
    public ArrayList<Sound> sounds = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(final LayoutInflater inflater, final ViewGroup parent, final int viewType)
    {
        // View type 1 inflates a sound row and 0 the add entry; any other type returns null.
        View view;
        switch (viewType)
        {
            case 1:
                view = inflater.inflate(R.layout.sound_fragment_local_item, parent, false);
                return new SoundItemHolder(view);
            case 0:
                view = inflater.inflate(R.layout.item_fragment_add_sound, parent, false);
                return new LocalAddViewHolder(view);
        } // end switch
        return null;
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {

        // The add entry is handled before the bounds check, so it binds even at a position past
        // the list.
        if (holder instanceof LocalAddViewHolder)
        {
            holder.itemView.setOnClickListener(new LocalSoundAddClickListener());
        }
        else if (holder instanceof SoundItemHolder)
        {
            // 校验数据
            if ((sounds == null) || (position >= sounds.size()))
                return;
            final Sound sound = sounds.get(position);

            // 立刻执行显示
            final SoundItemHolder itemHolder = (SoundItemHolder) holder;
            // 第三方声音包使用应用名作为名称
            if (sound.type == 3)
            {
                PackageManager packageManager = itemHolder.imageView.getContext().getPackageManager();
                try
                {
                    // A failed package lookup leaves the old name in place. On success, the label
                    // overwrites sound.name on the shared model, which refreshSelection later
                    // matches against.
                    sound.name = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(sound.pkgName, 0));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            if (sound.type == 4)
            {
                // Type 4 shows the current theme's icon, or ic_icon when there is no theme or it
                // has no icon, and shows the superThemeIcon badge.
                Drawable drawable = null;
                AppInfoProvider appInfoProvider = AppFilter.Blocklist.instance.currentTheme;
                if (appInfoProvider != null)
                {
                    drawable = appInfoProvider.getIcon();
                }
                if (drawable == null)
                {
                    itemHolder.imageView.setImageResource(R.drawable.ic_icon);
                }
                else
                {
                    itemHolder.imageView.setImageDrawable(drawable);
                }
                itemHolder.superThemeIcon.setVisibility(View.VISIBLE);
            }
            else if (sound.type == 5)
            {
                // Type 5 loads its picture from sound.preview, showing white while loading and on
                // error.
                Glide.with(itemHolder.imageView.getContext())
                        .load(sound.preview)
                        .placeholder(R.color.white)
                        .error(R.color.white)
                        .into(itemHolder.imageView);
            }
            else
            {
                Context context = itemHolder.imageView.getContext();
                // Other types look a drawable up by name. Type 3 looks for ic_preview inside the
                // sound's own package through a package context, and the rest look up sound.icon
                // in this app. An id of 0 means not found, and a missing package also leaves it 0.
                int iconId = 0;
                Resources resources = context.getResources();
                if (sound.type == 3)
                {
                    try
                    {
                        context = itemHolder.imageView.getContext().createPackageContext(sound.pkgName, Context.CONTEXT_IGNORE_SECURITY);
                        resources = context.getResources();
                        iconId = resources.getIdentifier("ic_preview", "drawable", sound.pkgName);
                    }
                    catch (PackageManager.NameNotFoundException e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    iconId = resources.getIdentifier(sound.icon, "drawable", context.getPackageName());
                }
                if (iconId == 0)
                {
                    // The context is reset together with the id, because the bundled
                    // sound_item_img id belongs to this app and must not be resolved against the
                    // other package's context.
                    context = itemHolder.imageView.getContext();
                    iconId = R.drawable.sound_item_img;
                }
                try
                {
                    itemHolder.imageView.setImageDrawable(ContextCompat.getDrawable(context, iconId));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    itemHolder.imageView.setImageResource(R.drawable.sound_item_img);
                }
                itemHolder.superThemeIcon.setVisibility(View.GONE);
            }

            // The delete button appears only for type 3 sounds while showDelete is on. It is set
            // on every bind because holders are recycled.
            if (showDelete && sound.type == 3)
            {
                itemHolder.deleteButton.setVisibility(View.VISIBLE);
            }
            else
            {
                itemHolder.deleteButton.setVisibility(View.GONE);
            }


            // previewHint and vipImage are null-checked and, when present, always hidden.
            if (itemHolder.previewHint != null)
            {
                itemHolder.previewHint.setVisibility(View.GONE);
            }
            if (itemHolder.vipImage != null)
            {
                itemHolder.vipImage.setVisibility(View.GONE);
            }

            // With a selection, only the row equal to selectedSound by Sound.equals shows
            // selectedView.
            if (null != selectedSound)
            {
                if ((sound.equals(selectedSound)))
                {
                    itemHolder.selectedView.setVisibility(View.VISIBLE);
                }
                else
                {
                    itemHolder.selectedView.setVisibility(View.GONE);
                    itemHolder.selectedView.setBackgroundResource(R.drawable.bg_shape_f0f0f0_corners_4);
                }
            }
            else
            {
                itemHolder.selectedView.setBackgroundResource(R.drawable.bg_shape_f0f0f0_corners_4);
            }

            // 这里需要判断是否有资源
            if (sound.type == 5 && !SoundManager.getInstance().isDownloaded(sound))
            {
                // A type 5 sound that is not downloaded shows its bar only while isDownloading,
                // filled to sound.progress. Every other case resets progress to 0 and hides the
                // bar, so a recycled holder keeps no stale progress.
                if (sound.isDownloading)
                {
                    itemHolder.progressBar.setProgress(sound.progress);
                    itemHolder.progressBar.setVisibility(View.VISIBLE);
                }
                else
                {
                    itemHolder.progressBar.setVisibility(View.GONE);
                }
            }
            else
            {
                itemHolder.progressBar.setProgress(0);
                itemHolder.progressBar.setVisibility(View.GONE);
            }

            // 设置回调
            if (listener != null)
            {
                // Both listeners capture the position from bind time, so a row must be rebound
                // after the list changes for its taps to reach the right item.
                itemHolder.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(final View v)
                    {
                        // While delete buttons are shown, a row tap does not select the sound.
                        if (showDelete) return;
                        ((SoundListFragment) listener).onSoundClicked(position);

                    }
                });

                itemHolder.deleteButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(final View v)
                    {
                        // Delete reads the item from the fragment's own soundList rather than this
                        // adapter's list, bounds-checked by position; a position past its end does
                        // nothing.
                        final SoundListFragment fragment = (SoundListFragment) listener;
                        final ArrayList fragmentSounds = fragment.soundList;
                        if (fragmentSounds != null && position < fragmentSounds.size())
                        {
                            final Sound deleted = (Sound) fragment.soundList.get(position);
                            // 只有第三方声音包可以卸载
                            if (deleted.type == 3)
                            {
                                PackageUtils.uninstall(fragment.getContext(), deleted.pkgName);
                            }
                            else
                            {
                                // Entries that are not type 3 are kept, and the can_not_delete
                                // toast is shown instead.
                                Toast.makeText(fragment.getContext(), R.string.can_not_delete, Toast.LENGTH_SHORT).show();
                            }
                            String eventName = EventLogger.TAG;
                            BaseBundle bundle = new Bundle();
                            bundle.putString("n", deleted.name);
                            bundle.putString("i", String.valueOf(position));
                            fragment.getContext();
                            // The delete is logged under sound_local and sound_delete whether or
                            // not an uninstall was started.
                            EventLogger.logEvent("sound_local", "sound_delete", "item", null, null);
                        }
                    }
                });

            } // end if
        }

    } // end method

    /**
     * Picks the selected row from the stored sound name, read with "Sound Off" as the default. A
     * stored "Theme.Sound" is reset to "Sound Off", in memory and in storage, when there is no
     * theme or the theme has no sound. Matching uses endsWith, so a stored "pack.Rain" selects a
     * sound named "Rain". Each sound is tried by name first, then by pkgName.
     */
    public void refreshSelection(final boolean forceUpdate)
    {

        String[] names = {"Sound Off", "Default"};
        AppInfoProvider appInfoProvider = AppFilter.Blocklist.instance.currentTheme;
        AppContext.getInstance().getContext();
        String currentName = DictStore.getSoundName(names[0]);
        // 当前主题没有声音时回退
        if((appInfoProvider == null || !appInfoProvider.hasSound()) && "Theme.Sound".equals(currentName)) {
            currentName = names[0];
            AppContext.getInstance().getContext();
            DictStore.setSoundName(names[0]);
        }
        // Returns when the stored name equals the last match; setSounds blanks selectedName to
        // force a fresh scan.
        if (!TextUtils.isEmpty(selectedName) && selectedName.equals(currentName))
            return;
        // The loop does not stop at a match, so the last matching sound wins, and forceUpdate
        // repaints once per match. If nothing matches, the previous selection stays.
        for (final Sound sound : sounds)
        {
            if (!TextUtils.isEmpty(sound.name) && currentName.endsWith(sound.name))
            {
                selectedSound = sound;
                selectedName = selectedSound.name;
                if (forceUpdate)
                    notifyDataSetChanged();
            }
            else if (!TextUtils.isEmpty(sound.pkgName) && currentName.endsWith(sound.pkgName))
            {
                selectedSound = sound;
                selectedName = selectedSound.pkgName;
                if (forceUpdate)
                    notifyDataSetChanged();
            }
        }

    }

    @Override
    public int getContentItemViewType(final int position)
    {
        // An empty list still reports type 1; only type 100 items become the add entry (type 0).
        if (sounds == null || sounds.isEmpty())
            return 1;

        final Sound item = sounds.get(position);
        if (item != null && item.type == 100)
            return 0;

        return 1;
    } // end method

    @Override
    public int getDataItemCount()
    {
        return (sounds == null) ? 0 : sounds.size();
    } // end method

    /**
     * A null list is treated as empty. Under lock, the contents are copied into the existing
     * sounds list and selectedName is blanked. Selection is then recomputed without its own
     * repaint, and one notifyDataSetChanged redraws all rows.
     */
    public void setSounds(List<Sound> sounds)
    {
        if (sounds == null)
        {
            sounds = new ArrayList<>();
        }
        synchronized (lock)
        {
            this.sounds.clear();
            this.sounds.addAll(sounds);
            selectedName = "";
            refreshSelection(false);
            notifyDataSetChanged();
        }
    }
}
