/*
 * Supplies the entry buttons for the keyboard's menu bar and suggestion strip. getMenuEntries and
 * getSuggestionStripEntries decide which EntryModel items appear, based on remote config, a
 * feature gate and board state. buildEntryLayout turns one model into a view. bindEntryView
 * attaches the handler component that matches the entry type. Most models, and the type-0 handler,
 * are built once on first use and then reused from static fields. As a result, later config
 * changes alter which entries are listed but not how an entry that is already built looks.
 */
package app.keyboard.support;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;
import com.bralerix.inputmethod.keyboard.ui.view.common.ThemeButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import logging.AppLogger;

import app.panel.PanelType;

import app.util.AppUtils;

import config.AppConfig;

import rentelix.InputBoardModule;

import feedback.FeedbackController;
import feedback.FeedbackLog;

import component.BaseComponent;
import presenter.ComponentPresenter;

import layoutsettings.LayoutSettings;

import handlers.ClipboardHandler;
import handlers.CloseSuggestionHandler;
import handlers.EmojiHandler;
import handlers.LayoutHandler;
import handlers.MenuButtonHandler;
import handlers.SearchHandler;
import handlers.ToolbarHandler;
import handlers.VoiceButtonHandler;
import handlers.VoiceInputHandler;

import themehandlers.ThemeHandler;

import util.FeatureGate;
import config.ConfigManager;

public final class SuggestionEntries {

    /**
     * Handler shared by all type-0 views, created on the first bind. Every other type gets a new
     * handler per bind.
     */
    public static MenuButtonHandler defaultEntryHandler;

    /**
     * Type codes match the builders below: for example, 4 is built with the voice button image and
     * bound to VoiceButtonHandler, and 9 is built with the clipboard layout and bound to
     * ClipboardHandler. An unknown type returns a presenter with no component and with nothing
     * bound.
     */
    public static ComponentPresenter bindEntryView(View entryView, EntryModel entryModel) {
        BaseComponent handler;
        ComponentPresenter componentPresenter = new ComponentPresenter(entryView);

        switch (entryModel.entryType()) {
            case 0:
                if (defaultEntryHandler == null) {
                    defaultEntryHandler = new MenuButtonHandler();
                }
                handler = defaultEntryHandler;
                break;
            case 1:
                handler = new SearchHandler();
                break;
            case 2:
                handler = new ThemeHandler();
                break;
            case 3:
                handler = new ToolbarHandler();
                break;
            case 4:
                handler = new VoiceButtonHandler();
                break;
            case 5:
                handler = new VoiceInputHandler();
                break;
            case 6:
                handler = new EmojiHandler();
                break;
            case 7:
                handler = new CloseSuggestionHandler();
                break;
            case 8:
                handler = new LayoutHandler();
                break;
            case 9:
                handler = new ClipboardHandler();
                break;
            default:
                return componentPresenter;
        }
        // The handler is added at index 0 before bind, so it is in place when the model is bound.
        componentPresenter.addComponent(0, handler);
        componentPresenter.bind(entryModel);
        return componentPresenter;
    }

    /**
     * Cached models, each created on first use by the method that lists it. The layout entry, type
     * 8, is not cached.
     */
    public static EntryModel menuButtonEntry;
    public static EntryModel searchEntry;
    public static EntryModel themeEntry;
    public static EntryModel voiceButtonEntry;
    public static EntryModel clipboardEntry;
    public static EntryModel voiceInputEntry;
    public static EntryModel closeSuggestionEntry;

    /**
     * Builds the menu bar list in a fixed order: the menu button always, search if enabled, theme
     * if enabled, layout when the layout type is 2, then the voice button and clipboard always.
     * For example, with search off, theme config 1 and layout type 0, the list is menu, theme,
     * voice button, clipboard.
     */
    public static List<EntryModel> getMenuEntries() {
        List<EntryModel> entries = new ArrayList<>();
        if (menuButtonEntry == null) {
            menuButtonEntry =
                    new EntryModel.EntryBuilder(0)
                            .setPos(0)
                            .setRedDot(true)
                            .setThemeImageName("suggestionMenuButton")
                            .setThemeImageId(R.drawable.more_option_button)
                            .setThemeBackground("suggestionMenuKeyBackground")
                            .builder();
        }
        entries.add(menuButtonEntry);

        ExecutorService executor = AppConfig.executor;
        // Search needs "function_entry_search" to be "1", the feature gate on, and voice not
        // active. The default of "0" keeps it hidden.
        if ("1".equals(ConfigManager.getInstance().getString("function_entry_search", "0"))
                && FeatureGate.isEnabled()
                && !AppLogger.isVoiceActive()) {
            if (searchEntry == null) {
                searchEntry =
                        new EntryModel.EntryBuilder(1)
                                .setPos(0)
                                .setThemeImageId(R.drawable.ic_toolbar_search1)
                                .setThemeBackground("suggestionMenuKeyBackground")
                                .builder();
            }
            entries.add(searchEntry);
        }

        // The theme entry shows unless keyboard_menu_theme is set to something other than 1. The
        // default of 1 shows it.
        if (ConfigManager.getInstance().getInt("keyboard_menu_theme", 1) == 1) {
            if (themeEntry == null) {
                themeEntry =
                        new EntryModel.EntryBuilder(2)
                                .setPos(0)
                                .setThemeImageName("suggestionMenuTheme")
                                .setThemeImageId(R.drawable.ic_keyboard_theme)
                                .setThemeBackground("suggestionMenuKeyBackground")
                                .builder();
            }
            entries.add(themeEntry);
        }

        if (LayoutSettings.instance.layoutType == 2) {
            // Built fresh on every call and marked as theme-supporting, with no red dot.
            EntryModel layoutEntry =
                    new EntryModel.EntryBuilder(8)
                            .setPos(1)
                            .setThemeImageId(R.drawable.btn_toolbar_layout)
                            .setSupportTheme(true)
                            .setRedDot(false)
                            .builder();
            entries.add(layoutEntry);
        }

        if (voiceButtonEntry == null) {
            voiceButtonEntry =
                    new EntryModel.EntryBuilder(4)
                            .setPos(1)
                            .setThemeImageName("suggestionVoiceButton")
                            .setThemeImageId(R.drawable.ic_keyboard_bar_vioce)
                            .setThemeBackground("suggestionMenuKeyBackground")
                            .builder();
        }
        entries.add(voiceButtonEntry);

        if (clipboardEntry == null) {
            // The clipboard entry turns theming off and adds its custom layout on top of the
            // button.
            clipboardEntry =
                    new EntryModel.EntryBuilder(9)
                            .setPos(0)
                            .setSupportTheme(false)
                            .setThemeBackground("suggestionMenuKeyBackground")
                            .setCustomViewId(R.layout.clipboard_entry)
                            .builder();
        }
        entries.add(clipboardEntry);

        return entries;
    }

    /**
     * Flushes the feedback log first, then returns at most one entry: the close-suggestion button
     * when enabled, otherwise the voice input button when the microphone key should show,
     * otherwise an empty list.
     */
    public static List<EntryModel> getSuggestionStripEntries() {
        FeedbackLog feedbackLog = FeedbackController.getInstance().log;
        // Holding the log's monitor during flush excludes any other block synchronized on the same
        // log object.
        synchronized (feedbackLog) {
            feedbackLog.flush();
        }
        List<EntryModel> entries = new ArrayList<>();
        boolean isCloseFeatureActive = false;

        // The input board may not exist yet. A missing board counts as not hidden.
        InputBoardModule keyboardBoard = (InputBoardModule) KeyboardBoards.getBoard(PanelType.BOARD_INPUT);
        boolean renteLixHidden = false;
        if (keyboardBoard != null) {
            renteLixHidden = keyboardBoard.renteLix.isHidden();
        }

        ExecutorService executor = AppConfig.executor;
        // The close entry needs close_suggestion_word set to "1" and the board's renteLix part not
        // hidden.
        if ("1".equals(ConfigManager.getInstance().getString("close_suggestion_word", "0"))
                && !renteLixHidden) {
            if (closeSuggestionEntry == null) {
                closeSuggestionEntry =
                        new EntryModel.EntryBuilder(7)
                                .setPos(0)
                                .setThemeImageId(R.drawable.ic_keyboard_suggestedwords_close)
                                .setThemeBackground("suggestionMenuKeyBackground")
                                .builder();
            }
            entries.add(closeSuggestionEntry);
            isCloseFeatureActive = true;
        }

        // the voice entry only shows when the close-suggestion entry is absent
        if (!isCloseFeatureActive && AppUtils.shouldShowMicrophoneKey()) {
            if (voiceInputEntry == null) {
                voiceInputEntry =
                        new EntryModel.EntryBuilder(5)
                                .setPos(1)
                                .setThemeImageId(R.drawable.ic_keyboard_bar_vioce)
                                .setThemeBackground("suggestionMenuKeyBackground")
                                .builder();
            }
            entries.add(voiceInputEntry);
        }

        return entries;
    }


    /**
     * Uses the strip height as the height and the icon-size dimension as the width, and centres
     * the content.
     */
    public static View createEntryLayout(EntryModel entryModel, Context context) {
        int height = context
                .getResources()
                .getDimensionPixelSize(R.dimen.suggestions_strip_height);
        int width = context.getResources().getDimensionPixelSize(R.dimen.function_entry_icon_size);
        return buildEntryLayout(entryModel, context, height, width, Gravity.CENTER);
    }

    /**
     * Builds a RelativeLayout of the given size containing a centred button, an optional red dot
     * on the right, and an optional inflated custom view, added in that order so each later child
     * draws above the earlier ones. The button and dot get fixed ids so they can be found later
     * with findViewById.
     */
    public static View buildEntryLayout(EntryModel entryModel, Context context, int height, int width, int gravity) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        relativeLayout.setGravity(gravity);

        ThemeButton imageButton = new ThemeButton(context, null);
        RelativeLayout.LayoutParams imageParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageButton.setLayoutParams(imageParams);
        // CENTER scaling keeps the icon at its natural size inside the wrapped button.
        imageButton.setScaleType(ImageView.ScaleType.CENTER);
        imageButton.setId(R.id.entry_image_button);

        // Themed entries draw through the theme image name; others use the plain image resource.
        if (entryModel.isSupportTheme()) {
            String themeImageName = entryModel.getThemeImageName();
            int themeImageId = entryModel.getThemeImageId();
            imageButton.setThemeImage(themeImageName, themeImageId);
        } else {
            imageButton.setImageResource(entryModel.getThemeImageId());
        }

        relativeLayout.addView(imageButton);

        // The red dot is aligned to the right edge, centred vertically, and lifted by its
        // bottom-padding dimension.
        if (entryModel.isRedDot()) {
            ImageView redDot = new ImageView(context);
            RelativeLayout.LayoutParams redDotParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            redDotParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            redDotParams.addRule(RelativeLayout.CENTER_VERTICAL);
            redDot.setLayoutParams(redDotParams);

            int bottomPadding =
                    context.getResources()
                            .getDimensionPixelSize(R.dimen.function_entry_red_dot_padding_bottom);
            redDot.setPadding(0, 0, 0, bottomPadding);
            redDot.setImageResource(R.drawable.menu_red_dot);
            redDot.setId(R.id.entry_red_dot);
            relativeLayout.addView(redDot);
        }

        // An id of 0 means no custom layout. Otherwise the layout is inflated straight into this
        // container as its last child.
        if (entryModel.getCustomViewId() != 0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(entryModel.getCustomViewId(), relativeLayout, true);
        }
        return relativeLayout;
    }
}
