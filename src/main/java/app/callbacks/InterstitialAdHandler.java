/*
 * Serves camera future setup, player session events and interstitial ad revenue from a single
 * owner object, cast to a different type in each method. The paid-event path gathers the wrapper's
 * oid, the ad, its unit id and mediation adapter name and hands them to an optional global
 * tracker.
 */
package app.callbacks;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import ads.AdLogSwitch;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import player.PlayerHost;
import player.PlayerSession;
import player.SessionSource;

import interstitial.InterstitialAdWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdHandler implements CallbackToFutureAdapter.Resolver
        , ListenerSet.IterationFinishedEvent
        , ListenerSet.Event
        , OnPaidEventListener {

    public final Object owner;

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The helper's return value becomes the debug tag of the future built by
        // CallbackToFutureAdapter.
        return Camera2CameraControl.e((Camera2CameraControl) this.owner, completer);
    }

    @Override
    public void invoke(Object player, FlagSet keySet) {
        final PlayerHost playerHost = (PlayerHost) this.owner;
        final SessionSource.SessionSink sessionSink = (SessionSource.SessionSink) player;
        // The flag set passed by ListenerSet is wrapped unchanged in a KeysEvent for the sink.
        sessionSink.onKeysEvent(new SessionSource.KeysEvent(keySet));
    }

    @Override
    public void invoke(Object player) {
        PlayerSession playerHost = (PlayerSession) this.owner;
        SessionSource.SessionSink sessionSink = (SessionSource.SessionSink) player;
        int i = PlayerHost.loaderId;
        // The session is read at dispatch time, so each sink gets the owner's current session.
        sessionSink.onSessionChanged(playerHost.session);
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        InterstitialAdWrapper interstitialAdWrapper = (InterstitialAdWrapper) this.owner;
        Intrinsics.checkNotNullParameter(interstitialAdWrapper, "this$0");
        String str = interstitialAdWrapper.oid;
        Intrinsics.checkNotNullParameter(adValue, "adValue");
        InterstitialAd interstitialAd = interstitialAdWrapper.interstitialAd;
        String adUnitId = interstitialAd.getAdUnitId();
        // Throws if the ad reports a null unit id, so the tracker never receives one.
        Intrinsics.checkNotNullExpressionValue(adUnitId, "interstitialAd.adUnitId");
        String mediationAdapterClassName = interstitialAdWrapper.interstitialAd.getResponseInfo().getMediationAdapterClassName();
        Intrinsics.checkNotNullParameter(str, "oid");
        Function5<String, AdValue, Object, String, String, Unit> paidEventTracker = AdLogSwitch.paidEventTracker;
        // With no registered tracker the revenue event is simply dropped.
        if (paidEventTracker != null) {
            paidEventTracker.invoke(str, adValue, interstitialAd, adUnitId, mediationAdapterClassName);
        }
    }

    public InterstitialAdHandler(Object obj) {
        this.owner = obj;
    }
}
