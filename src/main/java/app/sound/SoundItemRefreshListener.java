/*
 * Applies the tapped sound through the adapter's listener, which must be a LocalSoundFragment2,
 * unless the adapter is in editMode. After applySound returns, it calls notifyDataSetChanged on
 * the adapter so every row is rebound. An ignored tap in editMode triggers no redraw.
 */
package app.sound;

import android.view.View;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import sound.local.LocalSoundFragment2;

/**
 * Description：事件点击列表
 *
 */
public final class SoundItemRefreshListener implements View.OnClickListener
{
    /**
     *  位置
     */
    public final int position;
    public final int groupPosition;

    /**
     *  被呼叫方
     */
    public final LocalSoundAdapter2 owner;
    public final Sound sound;

    public SoundItemRefreshListener(final LocalSoundAdapter2 owner, final Sound sound, final int position, final int groupPosition)
    {
        this.owner = owner;
        this.sound = sound;
        this.position = position;
        this.groupPosition = groupPosition;
    } // end constructor

    @Override
    public void onClick(final View v)
    {
        if (owner.editMode)
            return;

        // 执行事件回调
        ((LocalSoundFragment2) owner.listener).applySound(sound, position, groupPosition);
        owner.notifyDataSetChanged();
    } // end method
}
