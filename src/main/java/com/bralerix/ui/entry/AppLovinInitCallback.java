package com.bralerix.ui.entry;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import ads3.AdConfig;

/**
 * The AppLovin init listener (LISTENER): once the SDK is set up, the callback parked in AdConfig.listener
 * runs.
 */
public final class AppLovinInitCallback {
    public static final AppLovinSdk.SdkInitializationListener LISTENER = new AppLovinSdk.SdkInitializationListener() {
        @Override
        public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
            // Read once so the null check and the call see the same callback; if none is parked,
            // SDK init completion does nothing here.
            AdConfig.Callback callback = AdConfig.listener;
            if (callback != null) {
                callback.onDone();
            }
        }
    };
}
