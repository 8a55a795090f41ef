/*
 * Builds and drives the keyboard's view tree for an input method. onCreateView inflates the root
 * view in a context themed from the current theme and wraps its five containers in PanelStacks,
 * which later callbacks resume, pop or clear. Input-view start and pause resume or pause the
 * board's background media and move the board's lifecycleRegistry through START and RESUME or
 * PAUSE and STOP. onStartInput switches the custom theme's key when the target app's package
 * changes. Container code checks only boardContainer for null because onCreateView assigns all
 * five containers and stateHolder together; before that call it does nothing.
 */
package app.keyboard;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;

import androidx.lifecycle.Lifecycle;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.InputRootView;
import com.bralerix.plugin.view.VideoPlayer;
import com.yqritc.scalablevideoview.ScalableVideoView;

import kotlin.text.StringsKt;

import app.keyboard.support.KeyboardBoards;

import core.AppFilter;
import app.theme.AppInfoProvider;

import java.util.AbstractCollection;
import java.util.Objects;

import app.panel.PanelStack;
import app.panel.PanelType;
import app.panel.ToastWindow;

import analytics3.ManagerHolder;
import analytics3.StickerManager;

import org.greenrobot.eventbus.EventBus;

import app.board.KeyboardBoard;

import app.overlay.OverlayController;

import app.popup.Popup;
import app.popup.PopupManager;

import app.event.EventMsg;

import app.input.InputEventDispatcher;

import kotlin.jvm.internal.Intrinsics;

import app.common.CoroutineLauncher;

import app.startup.AppContext;

import app.media.MediaController;

import util.FeatureGate;

import component.BoardComponent;
import component.BaseModule;

import app.theme.custom.ThemeConfig;
import app.theme.custom.CustomThemeState;

public final class KeyboardViewController implements KeyboardListener {

    // Containers indexed by panel priority; unknown priorities fall back to boardContainer.
    // priority 0
    public PanelStack boardContainer;
    // priority 1
    public PanelStack secondaryContainer;
    // priority 2
    public PanelStack extraContainer;
    // priority 3
    public PanelStack popContainer;
    // priority 4
    public PanelStack floatContainer;

    /**
     * Dismissed together with every container reset, so it is only valid after onCreateView.
     */
    public ToastWindow stateHolder;
    /**
     * Holds the style taken from the current theme; all keyboard views are inflated through it.
     */
    public ContextThemeWrapper themeContext;
    /**
     * Null until onCreateView runs; media and lifecycle handling are skipped while it is null.
     */
    public InputRootView rootView;

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        // Empties every container but keeps rootView and the stacks themselves.
        clearAll();
    }

    @Override
    public void onStartInput(EditorInfo editorInfo) {
        // Inputs without a package name leave the theme and the remembered package unchanged.
        if (editorInfo == null || TextUtils.isEmpty(editorInfo.packageName)) {
            return;
        }
        String packageName = editorInfo.packageName;
        CharSequence hintText = editorInfo.hintText;
        // Extras may override the package only when the hint is exactly "TryThemeSpecialFlag"; the
        // two flags are checked in order, so if both are set the first fixed package name wins.
        boolean specificLock = (hintText == null || StringsKt.isBlank(hintText)) ? false : true;
        if (specificLock && Intrinsics.areEqual("TryThemeSpecialFlag", hintText.toString())) {
            Bundle extras = editorInfo.extras;
            if (extras != null && !extras.isEmpty()) {
                if (extras.getBoolean("wa_specific_theme")) {
                    packageName ="com.whatsapp";
                } else if (extras.getBoolean("tg_specific_theme")) {
                    packageName = "org.telegram.messenger";
                }
            }
        }
        // The remembered package limits the theme lookup to package changes; it is updated even
        // when the current theme is not a custom one.
        if (!Intrinsics.areEqual(CoroutineLauncher.lastPackageName, packageName)) {
            CoroutineLauncher.lastPackageName = packageName;
            Intrinsics.checkNotNullParameter(packageName, "newPackageName");
            AppFilter blocklist = AppFilter.Blocklist.instance;
            AppInfoProvider provider = blocklist.currentTheme;
            // Only a custom theme has a per-package mapping; other themes keep their key.
            if (provider instanceof CustomThemeState) {
                AppContext.getInstance();
                CustomThemeState customTheme = (CustomThemeState) provider;
                String themeKey = CoroutineLauncher.resolveKey(packageName, customTheme.mapping);
                // Nothing changes when the resolved key equals the active one; otherwise the cache
                // is dropped so nothing built for the old key carries over, and then the new key
                // is set and the theme holder is notified.
                if (!Intrinsics.areEqual(themeKey, customTheme.themeConfig.key)) {
                    ThemeConfig themeConfig = customTheme.themeConfig;
                    if (themeConfig.cache != null) {
                        themeConfig.cache = null;
                    }
                    themeConfig.key = themeKey;
                    blocklist.notifyChanged();
                }
            }

        }

    }

    @Override
    public void onShowStickerHint() {
        ManagerHolder holder;
        synchronized (ManagerHolder.class) {
            holder = ManagerHolder.instance;
        }
        // The holder is read under the class lock; requireNonNull throws NullPointerException if
        // it has not been set.
        Objects.requireNonNull(holder);
        EditorInfo currentEditorInfo = LatinIME.instance.getCurrentInputEditorInfo();
        if (currentEditorInfo != null && System.currentTimeMillis() - 0 < 5000 && currentEditorInfo.fieldId == 0) {
            FeatureGate.isEnabled();
        }
        StickerManager stickerManager = StickerManager.getInstance();
        stickerManager.getClass();
        EditorInfo latestEditorInfo = LatinIME.instance.getCurrentInputEditorInfo();
        // The emoji board opens only if the current field is the one the sticker manager last saw
        // input in, that input was under 5000 ms ago, and the feature gate is on; for example,
        // input 3 s ago in the same field opens it, while input 6 s ago does nothing.
        if (latestEditorInfo != null && System.currentTimeMillis() - stickerManager.lastInputTime < 5000 && stickerManager.lastFieldId == latestEditorInfo.fieldId) {
            if (FeatureGate.isEnabled()) {
                Intent intent = new Intent();
                // red_dot is true only when there is new content and the red dot is enabled; both
                // extras go to the emoji board through the intent.
                intent.putExtra("red_dot", stickerManager.hasNewContent() && stickerManager.isRedDotEnabled());
                intent.putExtra("source", "toolbar_sticker");
                KeyboardBoards.showBoard(PanelType.BOARD_EMOJI, intent);
            }
        }
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        if (rootView != null) {
            // The background kinds are tried in order: animated, then live (API 23 and up only),
            // then video, so only one of them is resumed.
            if (rootView.isAnimatedBackground()) {
                MediaController mediaController = rootView.board.mediaController;
                if (mediaController != null) {
                    mediaController.resume();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && rootView.isLiveBackground()) {
                rootView.board.startLiveBackground();
            } else if (rootView.board.videoSource != null) {
                VideoPlayer videoPlayer = rootView.board.videoPlayer;
                // Video is restarted only when a player exists and is not playing; a player with
                // no MediaPlayer is set up first.
                if (videoPlayer != null && !videoPlayer.isPlaying()) {
                    if (rootView.board.videoPlayer.getMediaPlayer() == null) {
                        rootView.board.initVideoPlayer();
                    }
                    try {
                        ScalableVideoView scalableVideoView = rootView.board.videoPlayer;
                        KeyboardBoard.VideoPreparedListener videoPreparedListener = rootView.board.preparedListener;
                        MediaPlayer mediaPlayer = scalableVideoView.mMediaPlayer;
                        if (mediaPlayer != null) {
                            mediaPlayer.setOnPreparedListener(videoPreparedListener);
                            // The prepared listener is set before prepareAsync so it runs once
                            // preparation finishes; a player in the wrong state throws
                            // IllegalStateException, handled below.
                            scalableVideoView.mMediaPlayer.prepareAsync();
                        }
                    } catch (IllegalStateException e) {
                        // A player that was only paused is already prepared, so playback is resumed.
                        try {
                            rootView.board.videoPlayer.mMediaPlayer.start();
                        } catch (IllegalStateException ignored) {
                        }
                    }
                }
            }
            KeyboardBoard inputBoardView = rootView.board;
            // START then RESUME is the reverse of onPause's PAUSE then STOP, so the board's
            // lifecycle observers see the usual sequence.
            inputBoardView.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            inputBoardView.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            OverlayController overlayController = rootView.overlayController;
            if (overlayController != null) {
                overlayController.onResume();
            }

            // Both events carry the same EditorInfo to EventBus subscribers, with codes 7 and 13,
            // and are posted only once the view exists.
            EventBus.getDefault().post(new EventMsg(7, info));
            EventBus.getDefault().post(new EventMsg(13, info));
        }
        // The dispatcher is told about every input-view start, even before onCreateView.
        InputEventDispatcher.getInstance().onStartInputView(info, restarting);
    }

    @Override
    public void onFinishInput() {

    }

    @Override
    public void onFinishInputView() {
    }

    @Override
    public void onResume() {
        // Only the top panel of these four stacks is resumed; extraContainer is not touched here.
        if (popContainer != null) popContainer.resumeTop();
        if (boardContainer != null) boardContainer.resumeTop();
        if (secondaryContainer != null) secondaryContainer.resumeTop();
        if (floatContainer != null) floatContainer.resumeTop();
    }

    @Override
    public void onPause() {
        if (rootView != null) {
            MediaController mediaController = rootView.board.mediaController;
            if (mediaController != null) {
                mediaController.pause();
            }
            // Video is paused only if playing, so a stopped player is left alone.
            KeyboardBoard board = rootView.board;
            if (board.videoPlayer != null && board.videoPlayer.isPlaying()) {
                board.videoPlayer.pause();
            }
            KeyboardBoard lifecycleBoard = rootView.board;
            lifecycleBoard.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            lifecycleBoard.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            if (rootView.overlayController != null) rootView.overlayController.onPause();
        }
        // The same resets as refreshAll: the board stack uses popToBase and the secondary stack
        // uses popAll, where clearAll clears them.
        if (boardContainer != null) {
            boardContainer.popToBase();
            secondaryContainer.popAll();
            extraContainer.clear();
            popContainer.clear();
            floatContainer.clear();
            stateHolder.dismiss();
        }
    }

    @Override
    public void onCreateView(Context context) {
        AppFilter blocklist = AppFilter.Blocklist.instance;
        AppInfoProvider provider = blocklist.currentTheme;
        // The theme holder is initialised from this context the first time, because the next line
        // reads its current theme.
        if (provider ==null) {
            blocklist.init(context);
        }
        int themeId = blocklist.currentTheme.innerTheme.themeStyle;
        themeContext = new ContextThemeWrapper(context, themeId);
        // Inflated with a null parent, so the XML root's layout params are not applied.
        rootView = (InputRootView) LayoutInflater.from(themeContext).inflate(R.layout.kika_root_view, null);

        // These assignments set the priority order used by getContainer and findComponent: board
        // 0, secondary 1, extra 2, pop 3, float 4.
        boardContainer = new PanelStack(rootView.getKeyboardContainer());
        secondaryContainer = new PanelStack(rootView.getSecondaryContainer());
        extraContainer = new PanelStack(rootView.getExtraContainer());
        popContainer = new PanelStack(rootView.getPopContainer());
        floatContainer = new PanelStack(rootView.getFloatContainer());

        stateHolder = new ToastWindow();

        // Every new view starts with the input board on the base stack and no extra data.
        boardContainer.show(PanelType.BOARD_INPUT, null);
    }

    @Override
    public void onWindowHidden() {
    }

    @Override
    public void onWindowShown() {
    }

    @Override
    public void onLayout(int left, int top, int right, int bottom, int oldLeft, int oldTop) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Panels and the current popup are removed so that nothing built for the old configuration
        // stays visible; the popup is paused before it is dismissed.
        clearAll();
        PopupManager popupManager = PopupManager.getInstance();
        Popup customUiBase = popupManager.current;
        if (customUiBase != null) {
            customUiBase.onPause();
            popupManager.dismissCurrent();
        }
    }

    /**
     * Routes by panelType.priority the same way as getContainer, so a priority of 7 searches
     * boardContainer. The cast to T is unchecked, so asking for the wrong type fails with
     * ClassCastException at the caller. Returns null before onCreateView.
     */
    public final <T extends BoardComponent> T findComponent(PanelType panelType) {
        if (boardContainer == null) return null;
        switch (panelType.priority) {
            case 0:
                return (T) boardContainer.findPanel(panelType);
            case 1:
                return (T) secondaryContainer.findPanel(panelType);
            case 2:
                return (T) extraContainer.findPanel(panelType);
            case 3:
                return (T) popContainer.findPanel(panelType);
            case 4:
                return (T) floatContainer.findPanel(panelType);
        }
        return (T) boardContainer.findPanel(panelType);
    }

    /**
     * Any priority outside 0 to 4 gets boardContainer; before onCreateView every priority returns
     * null.
     */
    public final PanelStack getContainer(int priority) {
        switch (priority) {
            case 0:
                return boardContainer;
            case 1:
                return secondaryContainer;
            case 2:
                return extraContainer;
            case 3:
                return popContainer;
            case 4:
                return floatContainer;
        }
        return boardContainer;
    }

    /**
     * Only BaseModule components that report isShowing count; a null container or panel list gives
     * false.
     */
    public final boolean hasVisibleComponent(PanelStack container) {
        if (container == null) return false;
        AbstractCollection<BoardComponent> panels = container.panels;
        if (panels == null) return false;
        for (BoardComponent component : panels) {
            if (component instanceof BaseModule && component.isShowing()) return true;
        }
        return false;
    }

    /**
     * Empties every stack, including the base board panel, and dismisses stateHolder.
     */
    public final void resetAll() {
        if (boardContainer != null) {
            boardContainer.clear();
            secondaryContainer.clear();
            extraContainer.clear();
            popContainer.clear();
            floatContainer.clear();
            stateHolder.dismiss();
        }
    }

    /**
     * Matches the reset done in onPause.
     */
    public final void refreshAll() {
        if (boardContainer != null) {
            boardContainer.popToBase();
            secondaryContainer.popAll();
            extraContainer.clear();
            popContainer.clear();
            floatContainer.clear();
            stateHolder.dismiss();
        }
    }

    /**
     * Same calls as resetAll, except that popContainer is cleared before extraContainer.
     */
    public final void clearAll() {
        if (boardContainer != null) {
            boardContainer.clear();
            secondaryContainer.clear();
            popContainer.clear();
            extraContainer.clear();
            floatContainer.clear();
            stateHolder.dismiss();
        }
    }
}
