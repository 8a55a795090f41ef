/*
 * Lists each panel the stack can show, with the class that PanelStack instantiates, a layer and a
 * priority. Layer 0 lets PanelStack reuse a cached instance and skip re-showing a panel that is
 * already on top. Any other layer always gets a new instance.
 */
package app.panel;

import board.BoardClipboardModule;
import rentelix.BoardMenuModule;
import rentelix.RenteLixModule;
import rentelix.FunPanel;
import board.HighNativeSource2;
import rentelix.InputBoardModule;
import rentelix.LanguageKeyboard;
import rentelix.ThemeGuideView;
import zallerio.ZalleRioSelectorBar;
import extra.ClipboardExtraPanel;
import clipboardui.ClipboardPanel;
import clipboardui.EmojiPanel;
import popup.KeyboardGuidePanel;
import popup.PopupPasteExtractedPanel;
import popup.PopupPolicyPanel;

public enum PanelType {
    BOARD_INPUT(InputBoardModule.class, 0, 0),
    BOARD_EMOJI(FunPanel.class, 0, 1),
    BOARD_MENU(BoardMenuModule.class, 0, 1),
    BOARD_THEME_GUIDE(ThemeGuideView.class, 1, 1),
    BOARD_LANGUAGE(LanguageKeyboard.class, 1, 1),
    BOARD_THEME(RenteLixModule.class, 0, 1),
    EXTRA_COOL_FONT_SELECTOR_BAR(ZalleRioSelectorBar.class, 0, 2),
    EXTRA_CLIPBOARD(ClipboardExtraPanel.class, 0, 2),
    POPUP_POLICY(PopupPolicyPanel.class, 1, 3),
    POPUP_PASTE_EXTRACTED(PopupPasteExtractedPanel.class, 1, 3),
    FLOAT_CLIPBOARD_CLEAR(ClipboardPanel.class, 0, 4),
    KEYBOARD_GUIDE(KeyboardGuidePanel.class, 0, 3),
    BOARD_LAYOUT(HighNativeSource2.class, 0, 1),
    BOARD_CLIPBOARD(BoardClipboardModule.class, 0, 1),
    FLOATING_EMOJI(EmojiPanel.class, 0, 4);

    /**
     * Must have a public no-argument constructor, because PanelStack creates instances through
     * newInstance.
     */
    public Class panelClass;
    public int layer;
    public int priority;

    PanelType(Class panelClass, int layer, int priority) {
        this.panelClass = panelClass;
        this.layer = layer;
        this.priority = priority;
    }

    /**
     * Used as the cache key in PanelStack and compared with getClass().getName() of stacked
     * panels.
     */
    public final String getClassName() {
        return this.panelClass.getName();
    }
}
