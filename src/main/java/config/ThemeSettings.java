/*
 * Builds a fixed lookup table once, in a static block, and answers whether a theme value name is
 * listed and which resource name it maps to.
 */
package config;

import java.util.HashMap;
import java.util.Map;

/**
 * The theme values a theme package may supply, by theme value name, with the resource name it
 * holds each under. Names not listed come from the built-in theme.
 */
public final class ThemeSettings {
    private static final Map<String, String> OVERRIDES = new HashMap<>();

    static {
        // A flat array of alternating pairs: theme value name, then resource name. The loop steps
        // by two, so the length must stay even, or the last read runs past the end and class
        // initialisation fails. suggestionMenuButton and suggestionMainMenuBack both map to the
        // same resource name.
        String[] pairs = {
                "keyboardBackground", "keyboard_background",
                "keyBackground", "btn_keyboard_key",
                "keyTextColor", "key_text_color",
                "keyHintLetterColor", "key_hint_letter_color",
                "keyPreviewTextColor", "key_preview_text_color",
                "keyPreviewBG", "keyboard_key_feedback_background",
                "spacebarTextColor", "spacebar_text_color",
                "gestureTrailColor", "gesture_trail_color",
                "colorTypedWord", "color_typed_word",
                "colorAutoCorrect", "color_auto_correct",
                "colorSuggested", "color_suggested",
                "suggestionStripBackground", "suggestion_strip_background",
                "suggestionMenuHide", "sym_suggestion_menu_hide",
                "suggestionMenuButton", "sym_suggestion_menu",
                "suggestionMenuTheme", "sym_suggestion_theme",
                "suggestionVoiceButton", "sym_suggestion_voice",
                "suggestionStickerButton", "sym_suggestion_sticker",
                "suggestionMainMenuBack", "sym_suggestion_menu",
                "emojiTabLabelColor", "emoji_tab_label_color",
                "emojiBaseContainerColor", "emoji_base_container_color",
                "keyboardBackgroundVideo", "keyboard_background_video"};
        for (int i = 0; i < pairs.length; i += 2) {
            // A repeated theme value name would overwrite its earlier pair, keeping the last.
            OVERRIDES.put(pairs[i], pairs[i + 1]);
        }
    }

    public static boolean isOverridden(String name) {
        return OVERRIDES.containsKey(name);
    }

    /**
     * No listed name maps to null, so a null result always means the name is not in the table.
     */
    public static String getOverride(String name) {
        return OVERRIDES.get(name);
    }
}
