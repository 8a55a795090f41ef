/*
 * Supplies an activity's ViewModelStore as a no-argument Kotlin function, so a ViewModelLazy looks
 * up the store only when the view model is first needed.
 */
package com.bralerix.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda
    implements kotlin.jvm.functions.Function0 {

  public final ComponentActivity activity;

  public ViewModelStoreProvider(ComponentActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    ViewModelStore viewModelStore = this.activity.getViewModelStore();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
    return viewModelStore;
  }
}
