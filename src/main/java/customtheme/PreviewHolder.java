/*
 * Looks up the save page's preview views through fixed id arrays and groups them into overlapping
 * arrays, so callers can style keys by row edge or by bottom row. It also builds four animators
 * over the preview and the action button. The 27 tv ids fill textViews; the first 26 are copied
 * into keys and the 27th becomes space. leftKeys, rightKeys and bottomKeys reuse the same view
 * references as keys and functionKeys, so styling a view through one array changes it in the
 * others.
 */
package customtheme;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ikeyboard.theme.red.heartbeat.live.R;

/** The keyboard preview of the DIY save page: its keys, dividers, background, ad view and animators. */
public final class PreviewHolder {
    public interface Callback {
        void onModeChanged(int mode);

        void onScrolled(float progress, boolean animate);

        void onItemSelected(int position);

        void onReset();
    }

    /**
     * keys holds only the 26 letter keys, while textViews also holds the space key at index 26.
     */
    public final TextView[] keys = new TextView[26];
    public final TextView[] functionKeys = new TextView[4];
    public final TextView[] textViews = new TextView[27];
    public final TextView[] textFunctionKeys;
    public final ImageView[] iconFunctionKeys;
    public final TextView[] labels = new TextView[10];
    public final View[] leftKeys;
    public final View[] rightKeys;
    public final View[] bottomKeys;
    public final View[] dividers;
    public final TextView space;
    public final ImageView background;
    public final View bottomDivider;
    public final View adView;
    public final ObjectAnimator keyAnimator;
    public final ObjectAnimator previewAnimator;
    public final ObjectAnimator shadowAnimator;
    public final ObjectAnimator glowAnimator;

    public void setBackgroundBitmap(Bitmap bitmap) {
        background.setImageBitmap(bitmap);
    }

    public PreviewHolder(View root, View actionButton, Callback callback, View.OnClickListener actionListener) {
        int[] fn = {R.id.function3, R.id.function4, R.id.function5, R.id.function6};
        // The order of these ids sets every index used below: keys[0], keys[10], keys[9] and
        // keys[18] are taken as row-edge keys, and index 26 as space.
        int[] tv = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10, R.id.tv11, R.id.tv12, R.id.tv13, R.id.tv14, R.id.tv15, R.id.tv16, R.id.tv17, R.id.tv18, R.id.tv19, R.id.tv20, R.id.tv21, R.id.tv22, R.id.tv23, R.id.tv24, R.id.tv25, R.id.tv26, R.id.tv27};
        for (int i = 0; i < 27; i++) {
            textViews[i] = root.findViewById(tv[i]);
        }
        // This copies references, not views: for i from 0 to 25, keys[i] and textViews[i] are the
        // same TextView.
        System.arraycopy(textViews, 0, keys, 0, 26);
        for (int i = 0; i < 4; i++) {
            functionKeys[i] = root.findViewById(fn[i]);
        }
        // textFunctionKeys is the same array object as functionKeys, so a write to one shows in
        // the other.
        textFunctionKeys = functionKeys;
        int[] tags = {R.id.tag1, R.id.tag2, R.id.tag3, R.id.tag4, R.id.tag5, R.id.tag6, R.id.tag7, R.id.tag8, R.id.tag9, R.id.tag10};
        for (int i = 0; i < 10; i++) {
            labels[i] = root.findViewById(tags[i]);
        }
        // Six icons, from ids icon1, icon4, icon5, icon6, icon8 and icon9; callers index them by
        // their position in this array.
        iconFunctionKeys = new ImageView[] {root.findViewById(R.id.icon1), root.findViewById(R.id.icon4), root.findViewById(R.id.icon5),
                root.findViewById(R.id.icon6), root.findViewById(R.id.icon8), root.findViewById(R.id.icon9)};
        space = textViews[26];
        // keys[0] and keys[10] start two rows, and keys[9] and keys[18] end them, so keys[0] to
        // keys[9] make up the first row; the first and last function keys close each side.
        leftKeys = new View[] {keys[0], keys[10], functionKeys[0]};
        rightKeys = new View[] {keys[9], keys[18], functionKeys[3]};
        // The bottom row from left to right: two function keys, space, then two function keys.
        bottomKeys = new View[] {functionKeys[0], functionKeys[1], space, functionKeys[2], functionKeys[3]};
        dividers = new View[] {root.findViewById(R.id.divider_1), root.findViewById(R.id.divider_2)};
        background = root.findViewById(R.id.background);
        bottomDivider = root.findViewById(R.id.divider_bottom);
        adView = root.findViewById(R.id.addition);
        actionButton.setOnClickListener(actionListener);
        // keyAnimator and previewAnimator fade from fully transparent to opaque and run once.
        keyAnimator = ObjectAnimator.ofFloat(root.findViewById(R.id.preview_keyboard_1), View.ALPHA, 0f, 1f);
        previewAnimator = ObjectAnimator.ofFloat(root, View.ALPHA, 0f, 1f);
        // The shadow and glow animators are built here but not started; once started they repeat
        // until cancelled.
        shadowAnimator = ObjectAnimator.ofFloat(actionButton, View.TRANSLATION_Z, 0f, 8f);
        glowAnimator = ObjectAnimator.ofFloat(actionButton, View.SCALE_X, 1f, 1.1f);
        shadowAnimator.setRepeatCount(ValueAnimator.INFINITE);
        glowAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }
}
