/*
 * Adapts the ads SDK full-screen callback to the app's AdCallback. Shown, dismissed and
 * failed-to-show events map one-to-one to onAdShowed, onAdClosed and onAdFailedToShow, and a
 * failure passes only the error's message text.
 */
package app.ads3;

import ads.AdCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenCallback extends FullScreenContentCallback {

    public final AdCallback adCallback;

    public AppOpenCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    public final void onAdDismissedFullScreenContent() {
        this.adCallback.onAdClosed();
    }

    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        AdCallback adCallback = this.adCallback;
        String message = adError.getMessage();
        // A null message from the SDK throws here rather than reaching the callback.
        Intrinsics.checkNotNullExpressionValue(message, "adError.message");
        adCallback.onAdFailedToShow(message);
    }

    public final void onAdShowedFullScreenContent() {
        this.adCallback.onAdShowed();
    }
}
