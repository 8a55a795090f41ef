/*
 * Callbacks that an input-method host forwards to a keyboard UI controller: lifecycle, input start
 * and finish, view creation with a theme context, window shown and hidden, configuration and
 * layout changes, and a sticker hint trigger.
 */
package app.keyboard;

import android.content.Context;
import android.content.res.Configuration;
import android.view.inputmethod.EditorInfo;

public interface KeyboardListener {
    void onCreate();

    void onDestroy();

    void onPause();

    void onResume();

    void onStartInput(EditorInfo info);

    void onStartInputView(EditorInfo info, boolean restarting);

    void onCreateView(Context themeContext);

    void onShowStickerHint();

    void onFinishInput();

    void onFinishInputView();

    void onConfigurationChanged(Configuration newConfig);

    void onWindowHidden();

    void onWindowShown();

    void onLayout(int left, int top, int right, int bottom, int oldLeft, int oldTop);
}
