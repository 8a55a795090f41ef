/*
 * Routes camera, feature-check, player, ad revenue, download and background-work callbacks to a
 * single target object. Only done and invoke consult kind: done treats 7 as a sticker result and
 * any other value as an emoticon fetch, and invoke treats 3 as a session update and any other
 * value as DRM keys restored. Every other method ignores kind and casts target to the one type it
 * needs.
 */
package app.callbacks;

import android.util.Pair;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.CameraController;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.adview.BannerAdHolder;
import b7.HighSourceRegistry;

import zallerio.ZalleRioDownloadAdapter;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.kika.modulesystem.workman.WorkMan;
import com.bralerix.inputmethod.keyboard.ui.model.fun.EmoticonModel;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunContentModel;
import com.bralerix.model.Sticker2;

import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;
import java.util.Objects;

import sticker.StickerAdapter;
import sticker.StickerPanel;

import logging.Logger;

import parsing.ParsedPayload;

import player.PlayerHost;
import player.PlayerSession;
import player.SessionSource;

import drm.DrmSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ResultHandler implements CallbackToFutureAdapter.Resolver, Function, FeatureManager.Callback
        , ListenerSet.Event, MaxAdRevenueListener, ZalleRioDownloadAdapter.Callback, WorkMan.WorkSubmitCallback {

    /**
     * Read only by done and invoke; the constructor accepts any value, and values those methods do
     * not check take each method's default branch.
     */
    public final int kind;
    public final Object target;

    public ResultHandler(Object o, int i) {
        this.kind = i;
        this.target = o;
    }

    @Override
    public final Object apply(Object obj) {
        // Casts the incoming object to ProcessCameraProvider, so the mapped future must yield one.
        return CameraController.b((CameraController) this.target, (ProcessCameraProvider) obj);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return Camera2CameraControl.h((Camera2CameraControl) this.target, completer);
    }

    @Override
    public final void onCompleted(boolean enabled) {
        // target is read as a String here, so this handler is only usable for onCompleted when built around
        // a string.
        String pid = (String) target;
        if (enabled) {
            try {
                var payload = new ParsedPayload(pid);
                // A record is written only when both parts parse to non-null values; any exception
                // from parsing or writing is swallowed, so a malformed pid just logs nothing.
                if (payload.primary != null && payload.secondary != null) {
                    Logger.write(payload.key, payload.toString());
                }
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public final void done(Object o) {
        switch (this.kind) {
            case 7: {
                StickerPanel stickerPanel = (StickerPanel) this.target;
                List list = (List) o;
                int i = StickerPanel.HEADER_ID;
                Objects.requireNonNull(stickerPanel);
                // A null or empty list shows the empty view and leaves the adapter's previous
                // items in place.
                if (list == null || list.isEmpty()) {
                    stickerPanel.showEmptyView();
                    return;
                }
                Sticker2.StickerGroup stickerGroup = new Sticker2.StickerGroup();
                // Results are wrapped in a group with key "-1"; the same list is kept on the group
                // and passed to setItems.
                stickerGroup.key = "-1";
                stickerGroup.stickers = list;
                StickerAdapter adapter = stickerPanel.getAdapter();
                adapter.stickerGroup = stickerGroup;
                adapter.setItems(stickerGroup.stickers);
                // Both placeholder views are hidden before the recycler view is made visible.
                stickerPanel.hideLoadingView();
                stickerPanel.hideEmptyView();
                stickerPanel.getRecyclerView().setVisibility(View.VISIBLE);
                return;
            }
            default:
                EmoticonModel.notifyFetched((FunContentModel.OnItemFetchedListener) this.target, (Pair) o);
                return;
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            case 3: {
                PlayerSession playerHost = (PlayerSession) this.target;
                SessionSource.SessionSink sessionSink = (SessionSource.SessionSink) obj;
                int i = PlayerHost.loaderId;
                // Reads the session when the event is dispatched, so each sink gets the current
                // value.
                sessionSink.onSessionUpdated(playerHost.session);
                return;
            }
            // Any kind other than 3 treats the argument as a DRM session.
            default:
                ((DrmSession) obj).onDrmKeysRestored();
        }
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        BannerAdHolder bannerAdHolder = (BannerAdHolder) this.target;
        Intrinsics.checkNotNullParameter(bannerAdHolder, "this$0");
        String str = bannerAdHolder.oid;
        Intrinsics.checkNotNullParameter(maxAd, "maxAd");
        Intrinsics.checkNotNullParameter(str, "oid");
        Function2<String, MaxAd, Unit> revenueCallback = HighSourceRegistry.revenueCallback;
        // When no revenue callback is registered the banner revenue event is dropped.
        if (revenueCallback != null) {
            revenueCallback.invoke(str, maxAd);
        }
    }
}
