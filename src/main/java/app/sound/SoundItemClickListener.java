/*
 * Row tap handler for a LocalSoundAdapter2 item. It passes the sound, its position and its group
 * position through applySound to the adapter's listener, which must be a LocalSoundFragment2. Taps
 * are ignored while the adapter's editMode is on, so editing never applies a sound.
 */
package app.sound;

import android.view.View;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import sound.local.LocalSoundFragment2;

/**
 * Description：点击事件
 *
 */
public final class SoundItemClickListener implements View.OnClickListener
{
    /**
     * 位置
     */
    public final int         position;
    public final int         groupPosition;

    /**
     *  对象
     */
    public final LocalSoundAdapter2 owner;
    public final Sound sound;

    public SoundItemClickListener(final LocalSoundAdapter2 owner, final Sound sound, final int position, final int groupPosition)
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

        // 事件回调
        ((LocalSoundFragment2) owner.listener).applySound(sound, position, groupPosition);
    } // end method
}
