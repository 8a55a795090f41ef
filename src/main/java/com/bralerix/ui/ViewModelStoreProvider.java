package com.bralerix.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

/**
 * Supplies the activity's view model store to the lazy view model, so the model lives as long as
 * that store.
 */
public final class ViewModelStoreProvider extends yj.j_2
    implements xj.a_2 {

  public final ComponentActivity activity;

  public ViewModelStoreProvider(ComponentActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    ViewModelStore viewModelStore = this.activity.getViewModelStore();
    w4.a_2.e(viewModelStore, "viewModelStore");
    return viewModelStore;
  }
}
