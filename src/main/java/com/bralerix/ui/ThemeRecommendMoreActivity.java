/*
 * Hosts the recommended-themes fragment on a full-screen page with a close button, both taken from
 * the binding that createBinding inflates.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import base.BindingActivity;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.ui.binding.ActivityThemeRecommendMoreBinding;
import app.settings.RecommendThemesFragment;
import app.util2.StatusBarUtils;

public final class ThemeRecommendMoreActivity extends BindingActivity {

  public static final int fallbackIndex = 0;

  @Override
  public final void onCreate(Bundle inState) {
    // The close button's listener is set on every creation, including after recreation, because
    // the views are rebuilt each time.
    super.onCreate(inState);
    // The fragment is added only on first creation; after recreation the fragment
    // manager restores the existing one.
    if (inState == null) {
      this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new RecommendThemesFragment()).commit();
    }
    ((ActivityThemeRecommendMoreBinding) this.getBinding()).recommendClose.setOnClickListener(
        new app.themestore.StoreScreenClickListener(ThemeRecommendMoreActivity.this, 2));
  }

  @Override
  public final void applyImmersiveStatusBar() {
    StatusBarUtils.initImmersionBar(this);
  }

  @Override
  public final String getPageName() {
    return "ThemeRecommendMoreActivity";
  }

  /**
   * Inflates this page's binding with the activity's inflater. The fragment container and close
   * button used in onCreate come from this binding.
   */
  @Override
  public final ViewBinding createBinding() {
    LayoutInflater layoutInflater = this.getLayoutInflater();
    ActivityThemeRecommendMoreBinding inflate = ActivityThemeRecommendMoreBinding.inflate(layoutInflater);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
    return inflate;
  }
}
