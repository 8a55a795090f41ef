/*
 * The contract PopupManager relies on: attach to a container with optional data, bind data,
 * dismiss, report state, and lifecycle hooks.
 */
package app.popup;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.startup.AppContext;

public interface Popup {
    void attach(ViewGroup viewGroup, AppContext data);

    void bindData(@Nullable AppContext data);

    void dismiss();

    boolean isDismissable();

    boolean isShowing();

    void onDestroy();

    void onPause();

    void onReset();

    void onResume();

    void prepare();
}
