/*
 * Bridges ad-revenue, player, camera, dialog and regex callbacks to the objects that own them,
 * using one class for many listener interfaces. A single untyped owner is captured at
 * construction, and each interface method casts it to the type that method needs, so an instance
 * only works for the callback it was created for. The two ad revenue methods read the owner's oid
 * and forward it with the ad data to a static, optionally registered function; when none is
 * registered the event is dropped.
 */
package app.callbacks;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import ads.AdLogSwitch;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.bralerix.tortaren.TortaRenActivity;

import ads.interstitial.MaxInterstitialWrapper;
import ads.rewarded.RewardedInterstitialAdWrapper;

import dialog.ClearDataDialog;
import dialog.DialogAction;

import com.google.android.exoplayer2.util.ListenerSet;

import java.util.regex.Pattern;

import regex.RegexHelper;
import regex.ValueMatcher;

import player.MediaTarget;
import player.PlayerHost;
import player.SessionSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;

import b7.HighSourceRegistry;

public final class AdEventHandler implements CallbackToFutureAdapter.Resolver, ListenerSet.Event, RegexHelper.Matcher, OnPaidEventListener, MaxAdRevenueListener, ClearDataDialog.DialogButtonListener {
    /**
     * Set once in the constructor; a mismatch between the stored object and the method called
     * shows up as a ClassCastException at the cast, not at construction.
     */
    public final Object owner;

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Whatever the helper returns becomes the debug tag of the future that
        // CallbackToFutureAdapter builds around this resolver.
        return Camera2CameraControl.f((Camera2CameraControl) this.owner, completer);
    }

    @Override // ListenerSet.Event
    public final void invoke(Object player) {
        SessionSource.SessionSink sessionSink = (SessionSource.SessionSink) player;
        // The outer host's state is read at each dispatch, so every sink gets the value current
        // when the event runs, not when the handler was made.
        sessionSink.onStateReceived(((PlayerHost.Binding) this.owner).outer.state);
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        MaxInterstitialWrapper maxInterstitialWrapper = (MaxInterstitialWrapper) this.owner;
        Intrinsics.checkNotNullParameter(maxInterstitialWrapper, "this$0");
        String oid = maxInterstitialWrapper.oid;
        // Both the ad and the oid must be non-null; a null throws here before any callback runs.
        Intrinsics.checkNotNullParameter(maxAd, "maxAd");
        Intrinsics.checkNotNullParameter(oid, "oid");
        Function2<String, MaxAd, Unit> revenueCallback = HighSourceRegistry.revenueCallback;
        if (revenueCallback != null) {
            revenueCallback.invoke(oid, maxAd);
        }
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        RewardedInterstitialAdWrapper rewardedInterstitialAdWrapper = (RewardedInterstitialAdWrapper) this.owner;
        Intrinsics.checkNotNullParameter(rewardedInterstitialAdWrapper, "this$0");
        // getResponseInfo() is read before the tracker check, so it is evaluated even when no
        // tracker is registered.
        String mediationAdapterClassName = rewardedInterstitialAdWrapper.rewardedInterstitialAd.getResponseInfo().getMediationAdapterClassName();
        String str = rewardedInterstitialAdWrapper.oid;
        Intrinsics.checkNotNullParameter(adValue, "adValue");
        RewardedInterstitialAd rewardedInterstitialAd = rewardedInterstitialAdWrapper.rewardedInterstitialAd;
        String adUnitId = rewardedInterstitialAd.getAdUnitId();
        Intrinsics.checkNotNullExpressionValue(adUnitId, "rewardedInterstitialAd.adUnitId");
        Intrinsics.checkNotNullParameter(str, "oid");
        Function5<String, AdValue, Object, String, String, Unit> paidEventTracker = AdLogSwitch.paidEventTracker;
        if (paidEventTracker != null) {
            // The tracker receives oid, revenue value, the ad object, its unit id and the
            // mediation adapter name, in that order.
            paidEventTracker.invoke(str, adValue, rewardedInterstitialAd, adUnitId, mediationAdapterClassName);
        }
    }

    @Override // dialog.ClearDataDialog.DialogButtonListener
    public final void onClick(ClearDataDialog clearDataDialog, DialogAction dialogAction) {
        TortaRenActivity tortaRenActivity = (TortaRenActivity) this.owner;
        int[] iArr = TortaRenActivity.TAB_IDS;
        // The dialog and the pressed action are ignored, so every button routes to the same
        // activity handler.
        tortaRenActivity.handleDialogAction();
    }

    @Override // regex.RegexHelper.Matcher
    public final int evaluate(Object obj) {
        MediaTarget mediaTarget = (MediaTarget) this.owner;
        ValueMatcher valueMatcher = (ValueMatcher) obj;
        Pattern pattern = RegexHelper.PATTERN;
        try {
            // Tri-state result: 1 when the matcher accepts the target, 0 when it rejects it, and
            // -1 when matching throws RegexException, letting callers tell a failed match attempt
            // from a plain non-match.
            return valueMatcher.matches(mediaTarget) ? 1 : 0;
        } catch (RegexHelper.RegexException e) {
            return -1;
        }
    }

    public AdEventHandler(Object obj) {
        this.owner = obj;
    }
}
