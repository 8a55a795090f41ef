/*
 * Pairs two frame layouts from one inflated layout. The first is returned by getRoot as the root,
 * and the second, adContainer, is a separate reference that the constructor stores without any
 * lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for two frames; the first serves as the root.
 */
public final class FrameLayoutPairBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  public FrameLayoutPairBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
