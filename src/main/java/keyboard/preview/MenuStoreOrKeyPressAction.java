/*
 * Runs one of two posted actions, chosen by kind; any other kind does nothing. Kind 7 needs the
 * preview controller's key layout and popup views, and it leaves the key pressed until the delayed
 * hide step runs.
 */
package keyboard.preview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bralerix.plugin.keyboard.KeyboardLayout;
import com.bralerix.ui.home.HomeActivity;
import l7.BaseMenuHolder;

/**
 * The app's own posted actions. Kind 6: the theme menu's store card heading the online themes
 * opens the theme store. Kind 7: presses a random preview key and shows its popup above it.
 */
public final class MenuStoreOrKeyPressAction implements Runnable {
    public final Object target;
    public final int kind;

    public MenuStoreOrKeyPressAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            Context context = ((BaseMenuHolder) target).itemView.getContext();
            Intent intent = new Intent(context, HomeActivity.class);
            // NEW_TASK lets the activity start from a context that is not an activity. CLEAR_TOP
            // brings an existing home screen forward instead of stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else if (kind == 7) {
            KeyboardPreviewController preview = (KeyboardPreviewController) target;
            KeyboardLayout layout = preview.keyboardLayout;
            // With video off or no layout yet, no key is pressed and no hide step is posted.
            if (!preview.videoEnabled || layout == null) {
                return;
            }
            // Picks evenly among all keys; the key list must not be empty.
            KeyboardLayout.PreviewKey key = layout.keys.get(preview.random.nextInt(layout.keys.size()));
            key.pressed = true;
            preview.pressedKey = key;
            preview.keyboardView.invalidate();
            preview.keyPopupText.setText(key.label);
            preview.keyPopupText.setVisibility(View.VISIBLE);
            // Centres the popup over the key. With the view's left at 0, a key centre of 150 and a
            // popup 60 wide, x is 120. The y value puts the popup's bottom edge on the key's top
            // edge.
            preview.keyPopupText.setX(preview.keyboardView.getLeft() + key.bounds.exactCenterX() - preview.keyPopupText.getWidth() / 2f);
            preview.keyPopupText.setY(preview.keyboardView.getTop() + key.bounds.top - preview.keyPopupText.getHeight());
            preview.mainHandler.postDelayed(preview.hideRunnable, 300);
        }
    }
}
