/*
 * Holds a fixed lookup from theme attribute names to resource names, filled once by the static
 * initializer when the class loads, and getIconName is a plain read of it. The map is public and
 * mutable, so any put into it changes later lookups for every caller.
 */
package keyboard.preview;

import androidx.collection.ArrayMap;

/**
 * 键盘主题属性名称到资源名称的映射表
 */
public final class IconAttributeMap {
    
    // 静态ArrayMap，存储主题属性名称到资源名称的映射
    public static final ArrayMap iconNameMap = new ArrayMap();
    
    static {
        // 初始化键盘属性映射表
        iconNameMap.put("iconAlphabet", "ic_ime_switcher");
        iconNameMap.put("emojiDeleteKeyIcon", "sym_keyboard_delete");
        iconNameMap.put("keyboardBackground", "keyboard_background");
        iconNameMap.put("keyboardMask", "keyboard_mask");
        iconNameMap.put("keyBackground", "btn_keyboard_key");
        iconNameMap.put("flatKeyboardDivider", "flat_keyboard_divider_line");
        iconNameMap.put("flatDeleteKeyBackground", "btn_keyboard_key_delete");
        iconNameMap.put("keyTextColor", "key_text_color");
        iconNameMap.put("keyTextInactivatedColor", "key_text_inactivated_color");
        iconNameMap.put("keyTextShadowColor", "key_text_shadow_color");
        iconNameMap.put("keyHintLetterColor", "key_hint_letter_color");
        iconNameMap.put("keyHintLabelColor", "key_hint_label_color");
        iconNameMap.put("keyShiftedLetterHintInactivatedColor", "key_shifted_letter_hint_inactivated_color");
        iconNameMap.put("keyShiftedLetterHintActivatedColor", "key_shifted_letter_hint_inactivated_color");
        iconNameMap.put("keyPreviewTextColor", "key_preview_text_color");
        iconNameMap.put("emojiTabLabelColor", "emoji_tab_label_color");
        iconNameMap.put("emojiBaseContainerColor", "emoji_text_color");
        iconNameMap.put("emojiFunctionalColor", "key_text_color_functional");
        // Maps to the identical string, so a lookup returns its own key.
        iconNameMap.put("emojiCategoryIconStyle", "emojiCategoryIconStyle");
        iconNameMap.put("emojiBottomgBgColor", "emoji_bottom_bg_color");
        iconNameMap.put("emojiBottomIconNormalColor", "emoji_bottom_icon_normal_color");
        iconNameMap.put("emojiBottomBtnPressedBgColor", "emoji_bottom_btn_pressed_bg_color");
        // These three suggestion colours map to names prefixed with SuggestionStripView_, unlike
        // the snake_case names around them.
        iconNameMap.put("colorTypedWord", "SuggestionStripView_colorTypedWord");
        iconNameMap.put("colorAutoCorrect", "SuggestionStripView_colorAutoCorrect");
        iconNameMap.put("colorSuggested", "SuggestionStripView_colorSuggested");
        iconNameMap.put("suggestionMenuKeyBackground", "suggestion_menu_key_background");
        iconNameMap.put("suggestionMenuHide", "sym_suggestion_menu_hide");
        iconNameMap.put("suggestionStripBackground", "keyboard_suggestion_background");
        iconNameMap.put("suggestionMenuButton", "more_option_button");
        iconNameMap.put("suggestionMenuTheme", "ic_keyboard_theme");
        iconNameMap.put("suggestionVoiceButton", "ic_keyboard_bar_vioce");
        iconNameMap.put("suggestionStickerButton", "btn_gif_emoji");
        // Shares more_option_button with suggestionMenuButton, so both attributes resolve to one
        // resource name.
        iconNameMap.put("suggestionMainMenuBack", "more_option_button");
        iconNameMap.put("suggestionLogo", "ic_keyboard_promotion_event");
        iconNameMap.put("spacebarTextColor", "spacebar_text_color");
        iconNameMap.put("keyPreviewBG", "btn_keyboard_key_functional");
        iconNameMap.put("moreKeysKeyboardKeyTextColor", "more_keyboardview_text_color");
        iconNameMap.put("keyBackground_InMoreKeysKeyboardView", "btn_keyboard_key_popup");
        iconNameMap.put("android_background", "keyboard_popup_panel_background");
        iconNameMap.put("keyboardBackgroundVideo", "keyboard_background_video");
        iconNameMap.put("topBarReplaceTexting", "topbar_replace_texting");
        iconNameMap.put("colorMenuBgMask", "menu_bg_mask_color");
    }
    
    /**
     * 获取资源名称
     * 
     * @param key 主题属性名称
     * @return 对应的资源名称，没有映射时为 null
     */
    public static String getIconName(String key) {
        // The raw ArrayMap returns Object, hence the cast; every value put above is a String, and
        // an unknown key, including null, gives null.
        return (String) iconNameMap.get(key);
    }
}
