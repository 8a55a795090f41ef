/*
 * Fills a load-more RecyclerView of sounds, with two row layouts chosen by viewMode. Each Sound in
 * sounds becomes either an add-sound entry (type 100), whose tap opens the sound page, or a row
 * bound through SoundItemViewHolder with selection and download-progress state. refreshSelection
 * picks selectedSound by matching the stored sound name against each sound's name or package. Row
 * taps go to the listener, which must be a SoundsActivity, along with the holder and its position.
 */
package app.sound;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import settings.DictStore;

import app.sound.adapter.SoundItemViewHolder;

import app.startup.AppContext;

import app.theme.AppInfoProvider;
import core.AppFilter;

import sounds.SoundManager;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.bralerix.ui.SoundsActivity;
import com.bralerix.widget.AutoMoreRecyclerView;

import java.util.ArrayList;

public final class SoundListAdapter extends AutoMoreRecyclerView.LoadMoreAdapter {

    /**
     * Empty marker; the listener is cast to SoundsActivity when a row is tapped.
     */
    public interface ItemListener
    {

    } // end class

    /**
     *  添加声音入口的item
     *
     */
    public final class AddSoundViewHolder extends RecyclerView.ViewHolder
    {

        public AddSoundViewHolder(final View rootView)
        {
            super(rootView);
        }
    }

    public final Object lock = new Object();
    public ItemListener listener;
    public Sound        selectedSound;
    public String       selectedName;
    /**
     * Mode 1 binds rows with bindSound and small side margins; any other value, including the
     * default 2, uses bindWithPosition.
     */
    public int          viewMode     = 2;

    public ArrayList<Sound> sounds = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(final LayoutInflater inflater, final ViewGroup parent, final int viewType)
    {
        View view;
        switch (viewType)
        {
            case 1:
                view = inflater.inflate(R.layout.sound_local_item, parent, false);
                return new SoundItemViewHolder(view);
            case 0:
                view = inflater.inflate(R.layout.item_add_sound, parent, false);
                return new AddSoundViewHolder(view);
        } // end switch
        // View types other than 0 and 1 return null.
        return null;
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        // 校验数据
        if ((sounds == null) || (position >= sounds.size()))
            return;
        final Sound sound = sounds.get(position);

        // The bounds check runs first, so the add entry binds only when its position lies inside
        // sounds.
        if (holder instanceof AddSoundViewHolder)
        {
            holder.itemView.setOnClickListener(new SoundAddClickListener());
        }

        // 更新数据
        if (holder instanceof SoundItemViewHolder)
        {
            // 立刻执行显示
            final SoundItemViewHolder itemHolder = (SoundItemViewHolder)holder;
            if (viewMode == 1)
            {
                final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)itemHolder.cardView.getLayoutParams();
                // Margins are written only when they differ from marginSmall, so an unchanged row
                // is not given its layout params again.
                if (params.leftMargin != itemHolder.marginSmall || params.rightMargin != itemHolder.marginSmall)
                {
                    params.leftMargin = params.rightMargin = itemHolder.marginSmall;
                    itemHolder.cardView.setLayoutParams(params);
                }

                itemHolder.bindSound(sound);
            }
            else
            {
                itemHolder.bindWithPosition(sound, position);
            }

            // The delete button is always hidden here, and hidePreviewHint and the vip badge are
            // reset on every bind, since holders are recycled.
            itemHolder.deleteButton.setVisibility(View.GONE);
            itemHolder.hidePreviewHint(0);
            if (itemHolder.vipImage != null)
            {
                itemHolder.vipImage.setVisibility(View.GONE);
            }

            // Only the row equal to selectedSound shows selectedView; with no selection every row
            // hides it.
            if (selectedSound != null && sound.equals(selectedSound))
            {
                itemHolder.selectedView.setVisibility(View.VISIBLE);
            }
            else
            {
                itemHolder.selectedView.setVisibility(View.GONE);
            }

            // 这里需要判断是否有资源
            if (sound.type == 5 && !SoundManager.getInstance().isDownloaded(sound))
            {
                // Progress shows only for a type 5 sound that is not downloaded and is
                // downloading, filled to sound.progress. Otherwise the bar is reset to 0 and
                // hidden.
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
                // The activity receives the holder itself and the position from bind time.
                itemHolder.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(final View v)
                    {
                        ((SoundsActivity) listener).onSoundClick(itemHolder, position);
                    }
                });

                itemHolder.deleteButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(final View v)
                    {

                    }
                });

            } // end if
        }

    } // end method

    /**
     * Uses the same selection rule as LocalSoundAdapter. The stored name, read with "Sound Off" as
     * default, is reset to "Sound Off" when it is "Theme.Sound" and the theme is missing or has no
     * sound. Each sound whose name, or else pkgName, ends the stored name is then selected, and
     * the last match wins. With no match, the old selection stays.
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

        // Nothing in this adapter clears selectedName, so once a match is made, a new scan happens
        // only after the stored name changes.
        if (!TextUtils.isEmpty(selectedName) && selectedName.equals(currentName))
            return;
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
        // An empty list still reports type 1.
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
}
