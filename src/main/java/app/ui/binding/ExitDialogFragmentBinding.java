/*
 * A plain holder for the exit pop-up: the constructor stores the three views it is given, and
 * getRoot returns the FrameLayout, with no inflation or lookup of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The exit pop-up: its root and the decline and confirm buttons.
 */
public final class ExitDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView noTV;

  @NonNull
  public final TextView okTV;

  public ExitDialogFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView noTV,
      @NonNull TextView okTV) {
    this.rootView = rootView;
    this.noTV = noTV;
    this.okTV = okTV;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
