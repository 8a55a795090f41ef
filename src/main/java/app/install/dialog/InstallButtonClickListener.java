/*
 * Handles the install button of the small install pop-up. It builds a store link for the package
 * in value, with a referrer that carries a source and this app's package name. It then opens the
 * link, dismisses the pop-up and logs the click.
 */
package app.install.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import kotlin.text.StringsKt;
import store.StoreLauncher;
import tracking.Analytics;

/**
 * The small install pop-up's install button: opens the package's store page, its referrer naming
 * this app, then closes the pop-up.
 */
public final class InstallButtonClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object value;
    public final Object extra;
    public final int mode;

    public InstallButtonClickListener(Object owner, Object value, Object extra, int mode) {
        this.owner = owner;
        this.value = value;
        this.extra = extra;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // owner must be the pop-up fragment, and extra must be its argument Bundle.
        SmallInstallDialogFragment fragment = (SmallInstallDialogFragment) owner;
        Context context = fragment.requireContext();
        String referSuffix = ((Bundle) extra).getString("refer_suffix");
        // A refer_suffix of "kb" gives "theme_recommend_kb". A null, empty or blank suffix gives
        // "theme_recommend".
        String source = referSuffix != null && !StringsKt.isBlank(referSuffix) ? "theme_recommend_" + referSuffix : "theme_recommend";
        // %3D and %26 are the encoded '=' and '&'. Encoding them keeps the utm pairs inside the
        // single referrer parameter.
        StoreLauncher.open(context, "https://play.google.com/store/apps/details?id=" + value + "&referrer=utm_source%3D"
                + source + "%26utm_medium%3Dmore%26utm_content%3D" + context.getPackageName());
        // This form does not throw if the fragment's state has already been saved.
        fragment.dismissAllowingStateLoss();
        Analytics.logEvent(fragment.getContext(), "install_pop", "button_click", fragment.trackingParams());
    }
}
