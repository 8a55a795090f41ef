/*
 * Steps through an effect's frames on the main thread. Each message decodes the next file path of
 * the current item into the image view, advances frame and schedules another message 60 ms later.
 * When the frames run out or no item is set, the container is hidden and no further message is
 * sent.
 */
package customtheme;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.tortaren.model.ButtonEffectItem;

import java.util.List;

/** Plays the chosen button effect's frames over the preview once, then hides. */
public final class ButtonEffectPreview implements Handler.Callback {
    public final View container;
    public final ImageView frameView;
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public ButtonEffectItem currentItem;
    /**
     * Index of the next frame to show; handleMessage advances it, and nothing here resets it.
     */
    public int frame;

    public ButtonEffectPreview(View container) {
        this.container = container;
        frameView = container.findViewById(R.id.iv_effect_frame);
    }

    public void show() {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean handleMessage(Message message) {
        List<String> paths = currentItem == null ? null : currentItem.effectPaths;
        if (paths == null || frame >= paths.size()) {
            container.setVisibility(View.GONE);
            return true;
        }
        // A path that fails to decode gives a null bitmap, which clears the image for that frame.
        frameView.setImageBitmap(BitmapFactory.decodeFile(paths.get(frame++)));
        handler.sendEmptyMessageDelayed(0, 60L);
        return true;
    }
}
