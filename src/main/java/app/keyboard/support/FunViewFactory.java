/*
 * Builds the small tab views for the emoji panel from a DaldaDexModel. Each category type gets a
 * container view holding one holder component, which is added and bound through a
 * ComponentPresenter. The class also resolves theme colours for bottom icons and pressed
 * backgrounds from AppFilter.Blocklist, keeping the last results in static fields that later calls
 * refresh.
 */
package app.keyboard.support;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bralerix.inputmethod.keyboard.ui.model.fun.DaldaDexModel;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;

import java.util.HashMap;

import display.DimenUtils;

import core.AppFilter;

import presenter.ComponentPresenter;

import daldadex.EmojiIconHolder;
import daldadex.ResIconHolder;
import daldadex.StickerHolder;
import daldadex.TextTagHolder;
import daldadex.TopbarSettingHolder;

public final class FunViewFactory {
    /**
     * Fallback icon colour read from the theme key emojiFunctionalColor. It is fetched only while
     * it is still 0 and is reused after that.
     */
    public static int functionalColor;

    /**
     * Last value returned by getPressedBgColor. It is recomputed on every call.
     */
    public static int pressedBgColor;

    /**
     * Last value returned by getBottomIconColor. It is recomputed on every call.
     */
    public static int bottomIconColor;

    public static HashMap viewCache = new HashMap();

    /**
     * Returns null for a null model or an unhandled category type. The flag z reaches every holder
     * built here. Management tabs take a separate path that needs funType.
     */
    public static View createFunView(Context context, DaldaDexModel daldaDexModel, boolean z,
                                     FunModel.FunType funType) {
        if (daldaDexModel == null) {
            return null;
        }
        // The colour flag is set for the "recent" tab, the tab keyed "0", or any model that asks
        // for colouring. For example, a model keyed "recent" is flagged even when getNeedColored
        // is false.
        boolean z2 = "recent".equals(daldaDexModel.getKey())
                || "0".equals(daldaDexModel.getKey())
                || daldaDexModel.getNeedColored();
        // Tabs are as wide as their content (-2 is WRAP_CONTENT) and 40dp tall. Only one branch
        // runs per call, so this params object goes to a single view.
        ViewGroup.LayoutParams marginLayoutParams =
                new ViewGroup.LayoutParams(
                        -2, DimenUtils.dpToPx(context, 40.0f));
        // Every branch runs the same steps in order: create the container, set its params, set the
        // holder's flags, add the holder at index 0, and only then bind the model.
        switch (daldaDexModel.getCategoryType()) {
            case EMOJI_IMAGE:
                FrameLayout frameLayout = new FrameLayout(context);
                frameLayout.setLayoutParams(marginLayoutParams);
                EmojiIconHolder emojiIconHolder = new EmojiIconHolder();
                emojiIconHolder.pressed = z;
                emojiIconHolder.tinted = z2;
                ComponentPresenter presenter = new ComponentPresenter(frameLayout);
                presenter.addComponent(0, emojiIconHolder);
                presenter.bind(daldaDexModel);
                return frameLayout;
            case RES_IMAGE:
                FrameLayout frameLayout2 = new FrameLayout(context);
                frameLayout2.setLayoutParams(marginLayoutParams);
                // For resource icons the same two flags land in showDivider and selected, rather
                // than pressed and tinted.
                ResIconHolder resIconHolder = new ResIconHolder();
                resIconHolder.showDivider = z;
                resIconHolder.selected = z2;
                ComponentPresenter presenter2 = new ComponentPresenter(frameLayout2);
                presenter2.addComponent(0, resIconHolder);
                presenter2.bind(daldaDexModel);
                return frameLayout2;
            case TEXT:
                FrameLayout frameLayout3 = new FrameLayout(context);
                frameLayout3.setLayoutParams(marginLayoutParams);
                // Text tabs take only z. The colour flag is not used.
                TextTagHolder textTagHolder = new TextTagHolder();
                textTagHolder.showDivider = z;
                ComponentPresenter presenter3 = new ComponentPresenter(frameLayout3);
                presenter3.addComponent(0, textTagHolder);
                presenter3.bind(daldaDexModel);
                return frameLayout3;
            case TEXT_WITH_RED_DOT:
                FrameLayout frameLayout4 = new FrameLayout(context);
                frameLayout4.setLayoutParams(marginLayoutParams);
                // This differs from the plain text tab only by the true passed to the constructor.
                TextTagHolder textTagHolder2 =
                        new TextTagHolder(true);
                textTagHolder2.showDivider = z;
                ComponentPresenter presenter4 = new ComponentPresenter(frameLayout4);
                presenter4.addComponent(0, textTagHolder2);
                presenter4.bind(daldaDexModel);
                return frameLayout4;
            case URL_IMAGE:
                FrameLayout frameLayout5 = new FrameLayout(context);
                frameLayout5.setLayoutParams(marginLayoutParams);
                // URL image tabs use a StickerHolder and take only z.
                StickerHolder stickerHolder = new StickerHolder();
                stickerHolder.showDivider = z;
                ComponentPresenter presenter5 = new ComponentPresenter(frameLayout5);
                presenter5.addComponent(0, stickerHolder);
                presenter5.bind(daldaDexModel);
                return frameLayout5;
            case MANAGEMENT:
                return createTopbarEditHolder(context, daldaDexModel, funType);
            default:
                return null;
        }
    }

    /**
     * Builds a centred LinearLayout, 50dp by 40dp with 10dp of right padding, holding a
     * TopbarSettingHolder for funType, and binds it to the model. Returns null when the Kotlin
     * assertions flag is set.
     */
    private static View createTopbarEditHolder(
            Context context, DaldaDexModel daldaDexModel, FunModel.FunType funType) {
        if (kotlin._Assertions.ENABLED) {
            return null;
        }
        ViewGroup.LayoutParams marginLayoutParams =
                new ViewGroup.LayoutParams(
                        DimenUtils.dpToPx(context, 50.0f),
                        DimenUtils.dpToPx(context, 40.0f));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setLayoutParams(marginLayoutParams);
        linearLayout.setPadding(0, 0, DimenUtils.dpToPx(context, 10.0f), 0);
        ComponentPresenter presenter = new ComponentPresenter(linearLayout);
        presenter.addComponent(0, new TopbarSettingHolder(funType));
        presenter.bind(daldaDexModel);
        return linearLayout;
    }

    /**
     * Prefers the theme's emojiBottomIconNormalColor. If that is 0, it falls back to
     * emojiFunctionalColor, which defaults to opaque white. For example, if the theme gives 0 for
     * the icon colour and 0xFF202020 for the functional colour, 0xFF202020 is returned and then
     * reused without another lookup.
     */
    public static int getBottomIconColor() {
        bottomIconColor =
                AppFilter.Blocklist.instance.getColor("emojiBottomIconNormalColor", 0);
        if (bottomIconColor == 0) {
            if (functionalColor == 0) {
                functionalColor =
                        AppFilter.Blocklist.instance.getColor(
                                "emojiFunctionalColor", 0xFFFFFFFF);
            }
            bottomIconColor = functionalColor;
        }
        return bottomIconColor;
    }

    /**
     * Reads emojiBottomBtnPressedBgColor from the theme on each call.
     */
    public static int getPressedBgColor() {
        pressedBgColor =
                AppFilter.Blocklist.instance.getColor(
                        "emojiBottomBtnPressedBgColor", 0);
        if (pressedBgColor == 0) {
            // A theme value of 0 counts as unset and is replaced by this fixed fallback, so a
            // fully transparent colour cannot be chosen here.
            pressedBgColor = -583847117;
        }
        return pressedBgColor;
    }
}
