/*
 * Renders one emoji category tab as an icon image. bindCategory reads an integer index from the
 * model and uses the pressed flag to pick the drawable from pressedIcons or normalIcons. It
 * decodes the drawable through BitmapSaver and tints it with the bottom icon color if tinted is
 * set. It then adds the ImageView to the holder. Both flags are public fields that callers set
 * before binding.
 */
package daldadex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.inputmethod.keyboard.ui.model.fun.DaldaDexModel;
import app.keyboard.support.FunViewFactory;
import utils.BitmapSaver;

public final class EmojiIconHolder extends DaldaDexHolder {
    // Indexed by the category index carried in the model's resource data.
    public static final int[] pressedIcons = new int[]{
            R.drawable.h_emoji_recent_raw_pressed,
            R.drawable.h_emoji_people_raw_pressed,
            R.drawable.h_emoji_nature_raw_pressed,
            R.drawable.h_emoji_cake_raw_pressed,
            R.drawable.h_emoji_basketball_raw_pressed,
            R.drawable.h_emoji_places_raw_pressed,
            R.drawable.h_emoji_objects_raw_pressed,
            R.drawable.h_emoji_symbols_raw_pressed,
            R.drawable.h_emoji_flag_raw_pressed,
            R.drawable.h_emoji_people_raw_pressed,
            R.drawable.h_emoji_nature_raw_pressed,
            R.drawable.h_emoji_cake_raw_pressed,
            R.drawable.h_emoji_basketball_raw_pressed,
            R.drawable.h_emoji_places_raw_pressed,
            R.drawable.h_emoji_objects_raw_pressed,
            R.drawable.h_emoji_symbols_raw_pressed,
            R.drawable.h_emoji_flag_raw_pressed,
            R.drawable.h_emoji_emoticon_raw_pressed,
            R.drawable.h_emoji_font_raw_pressed,
            R.drawable.h_emoji_kika_custom_emoji_raw_pressed,
    };
    /**
     * Runs parallel to pressedIcons: both arrays hold 20 entries in the same order, so one index
     * picks matching pressed and normal artwork. Indices 9 to 16 repeat the drawables at 1 to 8,
     * so index 10 and index 2 both give the nature icon.
     */
    public static final int[] normalIcons = new int[]{
            R.drawable.h_emoji_recent_light_normal,
            R.drawable.h_emoji_people_light_normal,
            R.drawable.h_emoji_nature_light_normal,
            R.drawable.h_emoji_cake_light_normal,
            R.drawable.h_emoji_basketball_light_normal,
            R.drawable.h_emoji_places_light_normal,
            R.drawable.h_emoji_objects_light_normal,
            R.drawable.h_emoji_symbols_light_normal,
            R.drawable.h_emoji_flag_light_normal,
            R.drawable.h_emoji_people_light_normal,
            R.drawable.h_emoji_nature_light_normal,
            R.drawable.h_emoji_cake_light_normal,
            R.drawable.h_emoji_basketball_light_normal,
            R.drawable.h_emoji_places_light_normal,
            R.drawable.h_emoji_objects_light_normal,
            R.drawable.h_emoji_symbols_light_normal,
            R.drawable.h_emoji_flag_light_normal,
            R.drawable.h_emoji_emoticon_light_normal,
            R.drawable.h_emoji_font_light_normal,
            R.drawable.h_emoji_kika_custom_emoji_light_normal
    };

    public boolean tinted = false;
    public boolean pressed = false;

    @Override
    public final void bindCategory(DaldaDexModel model) {
        // resData is unboxed to int. It must be an Integer from 0 to 19, otherwise the cast or the
        // array access throws.
        final int index = (int) model.getResData();
        final Context context = holder.getContext();
        final ImageView iconView = new ImageView(context);
        if (tinted) {
            // MULTIPLY combines the bottom icon color with the icon's own pixels instead of
            // replacing them.
            iconView.setColorFilter(FunViewFactory.getBottomIconColor(), PorterDuff.Mode.MULTIPLY);
        }
        Bitmap iconBitmap = BitmapSaver.decodeBitmap(context.getResources(),
                pressed ? pressedIcons[index] : normalIcons[index]);
        // If decoding returns null, the view is still added, just without an image.
        if (iconBitmap != null) {
            iconView.setImageBitmap(iconBitmap);
        }
        holder.addView(iconView);
    }

    @Override
    public final void onRecycle() {
    }

}
