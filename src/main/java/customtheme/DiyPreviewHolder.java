/*
 * Binds a keyboard preview laid out as rows of TextViews and restyles its keys from the activity's
 * shared CustomTheme2. The constructor sorts each key into keys or functionKeys by its "fn" tag
 * and keeps the space key apart, and apply then gives each group its own background and colours.
 * The background setters act on the preview's image view directly. setBackgroundImage and
 * setButtonEffect write to the activity's customTheme, and refresh re-applies that theme to the
 * keys.
 */
package customtheme;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.model.CustomTheme2;
import com.bralerix.tortaren.TortaRenActivity;
import com.bralerix.tortaren.model.ButtonEffectItem;

import java.util.ArrayList;

/** The creator's keyboard preview: the background image and the keys drawn as the theme says. */
public final class DiyPreviewHolder {
    public final TortaRenActivity activity;
    public final ImageView backgroundView;
    public final ArrayList<TextView> keys = new ArrayList<>();
    public final ArrayList<TextView> functionKeys = new ArrayList<>();
    public final TextView space;

    public DiyPreviewHolder(View root) {
        // The root's context is cast to TortaRenActivity, so this holder only works on a view
        // inflated in that activity; any other context throws ClassCastException.
        activity = (TortaRenActivity) root.getContext();
        backgroundView = root.findViewById(R.id.iv_preview_background);
        space = root.findViewById(R.id.tv_preview_space);
        ViewGroup rows = root.findViewById(R.id.ll_preview_keys);
        // Every child of ll_preview_keys must be a ViewGroup row and every child of a row must be
        // a TextView, or the casts below throw.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                TextView key = (TextView) row.getChildAt(j);
                // The space key sits in a row like the others, but apply styles it on its own, so
                // it is kept out of both lists.
                if (key != space) {
                    ("fn".equals(key.getTag()) ? functionKeys : keys).add(key);
                }
            }
        }
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        backgroundView.setImageBitmap(bitmap);
    }

    public void setBackgroundColor(int color) {
        // The image is cleared first, because a bitmap set earlier would otherwise cover the
        // colour.
        backgroundView.setImageDrawable(null);
        backgroundView.setBackgroundColor(color);
    }

    public void clearBackground() {
        // Only the image is cleared; a colour set earlier by setBackgroundColor stays as the
        // view's background.
        backgroundView.setImageDrawable(null);
    }

    /** Takes a picked or downloaded image as the theme's background and loads it. */
    public void setBackgroundImage(Uri uri, Runnable onLoaded, boolean isNew, String source) {
        CustomTheme2 theme = activity.customTheme;
        theme.originalImagePath = uri.toString();
        // When isNew is false, the theme's existing blur is kept for the new image path.
        if (isNew) {
            theme.blur = 0;
        }
        activity.loadBackground(uri, onLoaded);
    }

    public void setButtonEffect(ButtonEffectItem item) {
        activity.customTheme.setButtonEffect(item);
    }

    public void refresh() {
        apply(activity.customTheme);
    }

    public void apply(CustomTheme2 theme) {
        // Letter keys and function keys get different backgrounds but the same text colour; the
        // space key uses the hint label colour instead.
        for (TextView key : keys) {
            key.setBackground(theme.createKeyBackground(activity));
            key.setTextColor(theme.textColor);
        }
        for (TextView key : functionKeys) {
            key.setBackground(theme.createFunctionKeyBackground(activity));
            key.setTextColor(theme.textColor);
        }
        space.setBackground(theme.createSpaceKeyBackground(activity));
        // The space key shows the name of the theme's sound, or no text when getSound returns
        // null.
        space.setText(theme.getSound() == null ? "" : theme.getSound().name);
        space.setTextColor(theme.hintLabelColor);
    }
}
