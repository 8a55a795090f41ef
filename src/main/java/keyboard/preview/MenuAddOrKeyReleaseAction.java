package keyboard.preview;

import android.content.Context;
import android.content.Intent;

import com.bralerix.ui.home.HomeActivity;
import l7.BaseMenuHolder;

/**
 * The app's own posted actions. Kind 5: the theme menu's "add" card in My themes opens the theme
 * store to get more themes. Kind 6: ends a preview key press and, while animating, schedules the next one.
 */
public final class MenuAddOrKeyReleaseAction implements Runnable {
    public final Object target;
    public final int kind;

    public MenuAddOrKeyReleaseAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            Context context = ((BaseMenuHolder) target).itemView.getContext();
            Intent intent = new Intent(context, HomeActivity.class);
            // CLEAR_TOP reuses a HomeActivity already in the task instead of stacking another;
            // NEW_TASK lets a non-Activity context start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else if (kind == 6) {
            KeyboardPreviewController preview = (KeyboardPreviewController) target;
            preview.hidePopup();
            // While the animation is off, the key is only released and the press/release loop
            // stops.
            if (preview.videoEnabled) {
                // The next press follows 400 to 1199 ms later, so the preview types at an uneven
                // pace.
                preview.mainHandler.postDelayed(preview.updateRunnable, 400 + preview.random.nextInt(800));
            }
        }
    }
}
