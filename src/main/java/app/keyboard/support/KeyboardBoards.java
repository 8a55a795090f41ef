package app.keyboard.support;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.InputRootView;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import app.keyboard.KeyboardViewController;
import app.obvobex.InputSubtype;
import app.obvobex.SubtypeContainer;
import app.panel.PanelType;
import app.startup.AppContext;
import component.BoardComponent;
import listeners.KeyboardListener;

/**
 * The keyboard's boards, reached from anywhere: each panel type lives in the container of its
 * priority in the running keyboard's view. Without a running keyboard view nothing is shown.
 */
public final class KeyboardBoards {
    /** The key area showing, null while the keyboard is hidden. */
    public static KeyboardView keyboardView;

    public static KeyboardView getKeyboardView() {
        return keyboardView;
    }

    private static KeyboardViewController controller() {
        LatinIME ime = LatinIME.instance;
        // A keyboard without a board container counts as none, so the calls below return null or
        // do nothing.
        return ime == null || ime.viewController.boardContainer == null ? null : ime.viewController;
    }

    /** The keyboard's themed context, else the running keyboard's, else the application's. */
    public static Context getContext() {
        KeyboardViewController controller = controller();
        if (controller != null) {
            return controller.themeContext;
        }
        return LatinIME.instance != null ? LatinIME.instance : AppContext.getInstance().getContext();
    }

    public static InputRootView getInputView() {
        KeyboardViewController controller = controller();
        return controller == null ? null : controller.rootView;
    }

    public static ViewGroup getPopupContainer() {
        InputRootView rootView = getInputView();
        // Null when no keyboard view is running.
        return rootView == null ? null : rootView.getPopContainer();
    }

    public static KeyboardListener getKeyboardListener() {
        return LatinIME.instance == null ? null : LatinIME.instance.keyboardListener;
    }

    public static BoardComponent getBoard(PanelType type) {
        KeyboardViewController controller = controller();
        // Null also when the panel is not in the view.
        return controller == null ? null : controller.findComponent(type);
    }

    public static boolean isShowing(PanelType type) {
        // Showing means its component is present in the running view.
        return getBoard(type) != null;
    }

    public static boolean isLanguageBoardShowing() {
        return isShowing(PanelType.BOARD_LANGUAGE);
    }

    public static void showBoard(PanelType type) {
        showBoard(type, null);
    }

    public static void showBoard(PanelType type, Intent intent) {
        KeyboardViewController controller = controller();
        if (controller != null) {
            // type.priority picks the container, so panels of equal priority share one.
            controller.getContainer(type.priority).show(type, intent);
        }
    }

    /** Takes the panel off when it is the top one of its container. */
    public static void closeBoard(PanelType type) {
        KeyboardViewController controller = controller();
        if (controller != null) {
            controller.getContainer(type.priority).dismiss(type);
        }
    }

    /** Closes the panel when it is showing, else shows it. */
    public static void switchBoard(PanelType type) {
        if (isShowing(type)) {
            closeBoard(type);
        } else {
            showBoard(type);
        }
    }

    /** Makes the subtype the keyboard's current language. */
    public static void switchToSubtype(InputSubtype subtype) {
        SubtypeContainer.getInstance().setCurrentSubtype(subtype);
    }

    /** A split keyboard is offered on screens at least 600dp wide as currently held. */
    public static boolean isSplitSupported() {
        // screenWidthDp follows rotation, so the answer can change when the device is turned.
        return getContext().getResources().getConfiguration().screenWidthDp >= 600;
    }

    /** The showing keyboard's height, or a quarter of the screen while it is hidden. */
    public static int getKeyboardHeight() {
        // A view laid out at height 0 is treated like a hidden one.
        if (keyboardView != null && keyboardView.getHeight() > 0) {
            return keyboardView.getHeight();
        }
        // For example, a screen 2400 pixels tall gives 600.
        return AppContext.getInstance().getContext().getResources().getDisplayMetrics().heightPixels / 4;
    }

    public static int getKeyboardWidth() {
        // 0 while the keyboard is hidden.
        return keyboardView == null ? 0 : keyboardView.getWidth();
    }

    public static void showToast(int resId) {
        // Shown through getContext, so it works with or without a running keyboard.
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
