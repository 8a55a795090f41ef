/*
 * Holds references to a nested scroll view root, a frame and two recycler views of one layout. It
 * does no inflation or lookup itself, and getRoot returns the nested scroll view passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerScrollBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView scrollRoot;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView listTop;

  @NonNull
  public final RecyclerView listBottom;

  public RecyclerScrollBinding(@NonNull NestedScrollView scrollRoot, @NonNull FrameLayout frame,
      @NonNull RecyclerView listTop, @NonNull RecyclerView listBottom) {
    this.scrollRoot = scrollRoot;
    this.frame = frame;
    this.listTop = listTop;
    this.listBottom = listBottom;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return scrollRoot;
  }
}
