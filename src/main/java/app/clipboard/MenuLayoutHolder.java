/*
 * Shows four keyboard layout choices (normal, split, one-handed and floating), marks the current
 * one when built, and switches mode when one is tapped. The current mode is read from DictStore's
 * one-hand flag and split setting and from FloatKeyboardState. A switch writes those same
 * settings, turns float mode on or off through InputEventDispatcher, reloads the keyboard and asks
 * the input board to enter or leave one-hand mode. Most choices log to both EventLogger and
 * AnalyticsTracker. Most paths end in dismiss, which closes the menu and layout boards and drops
 * the item references, so a later click only closes them again.
 */
package app.clipboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.ikeyboarduirestruct.pageddragdropgrid.SettingsLinearLayout;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import analytics3.AnalyticsTracker;
import settings.DictStore;
import app.input.InputEventDispatcher;
import emoji.EmojiKeyUtils;
import services.ServiceManager;
import services.ServiceType;
import display.DimenUtils;
import app.util.FloatKeyboardState;
import rentelix.InputBoardModule;
import core.AppFilter;

public final class MenuLayoutHolder extends l7.BaseMenuHolder implements View.OnClickListener {

    public Context context;
    public LatinIME ime;
    public ViewGroup normalItem;
    public ViewGroup splitItem;
    public ViewGroup oneHandItem;
    public ViewGroup floatItem;
    public AppCompatTextView normalText;
    public AppCompatTextView splitText;
    public AppCompatTextView oneHandText;
    public AppCompatTextView floatText;
    public AppCompatImageView normalImg;
    public AppCompatImageView splitImg;
    public AppCompatImageView oneHandImg;
    public AppCompatImageView floatImg;
    /**
     * Read once from KeyboardBoards.isSplitSupported; when false the split item is hidden and the
     * constructor never marks split as current, even if the split setting is on.
     */
    public boolean splitEnabled;
    /**
     * Theme color "colorSuggested", or Color.TRANSPARENT when it is absent; it colors the four
     * labels and tints the icons, so it has to be set before the applyIcon calls.
     */
    public int accentColor;

    public MenuLayoutHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.ime = LatinIME.instance;
        // The root view must be a SettingsLinearLayout, otherwise this cast throws
        // ClassCastException.
        SettingsLinearLayout layoutView = (SettingsLinearLayout) itemView;
        normalItem = layoutView.findViewById(R.id.normal);
        splitItem = layoutView.findViewById(R.id.split);
        oneHandItem = layoutView.findViewById(R.id.one_hand);
        floatItem = layoutView.findViewById(R.id.fl_float);
        normalText = layoutView.findViewById(R.id.normal_text);
        splitText = layoutView.findViewById(R.id.split_text);
        oneHandText = layoutView.findViewById(R.id.one_hand_text);
        floatText = layoutView.findViewById(R.id.float_text);
        normalImg = layoutView.findViewById(R.id.normal_img);
        splitImg = layoutView.findViewById(R.id.split_img);
        oneHandImg = layoutView.findViewById(R.id.one_hand_img);
        floatImg = layoutView.findViewById(R.id.float_img);
        normalItem.setOnClickListener(this);
        splitItem.setOnClickListener(this);
        oneHandItem.setOnClickListener(this);
        floatItem.setOnClickListener(this);
        splitEnabled = KeyboardBoards.isSplitSupported();
        AppFilter filter = AppFilter.Blocklist.instance;
        accentColor = filter.getColor("colorSuggested", Color.TRANSPARENT);
        normalText.setTextColor(accentColor);
        splitText.setTextColor(accentColor);
        oneHandText.setTextColor(accentColor);
        floatText.setTextColor(accentColor);
        applyIcon(normalImg, R.drawable.menu_layout_normal);
        applyIcon(splitImg, R.drawable.menu_layout_slip);
        applyIcon(oneHandImg, R.drawable.menu_layout_one_hand);
        applyIcon(floatImg, R.drawable.menu_layout_float);

        DictStore settings = ((DictStore) ServiceManager.getService(ServiceType.SERVICE_SETTING));
        // All four items are cleared first, so the branch below leaves exactly one item activated.
        normalItem.setActivated(false);
        splitItem.setActivated(false);
        oneHandItem.setActivated(false);
        floatItem.setActivated(false);
        if (!this.splitEnabled) {
            splitItem.setVisibility(View.GONE);
        }
        // Margin for the selected indicator, applied to all four sides: 35dp on tablets and 12dp
        // otherwise, converted to pixels.
        int layout = DictStore.isTablet()
                ? DimenUtils.dpToPx(this.context, 35.0f)
                : DimenUtils.dpToPx(this.context, 12.0f);
        boolean useOneHanded = DictStore.isOneHandMode();
        int selectedViewId;
        // Precedence is one-hand, then split (only when supported), then floating, then normal;
        // for example, with both the one-hand flag and the split setting on, only the one-hand
        // item is marked.
        if (useOneHanded) {
            oneHandItem.setActivated(true);
            selectedViewId = R.id.one_hand_selected;
        } else if (this.splitEnabled && settings.isSplitMode()) {
            splitItem.setActivated(true);
            selectedViewId = R.id.split_selected;
        } else if (FloatKeyboardState.isFloating()) {
            floatItem.setActivated(true);
            selectedViewId = R.id.float_selected;
        } else {
            normalItem.setActivated(true);
            selectedViewId = R.id.normal_selected;
        }
        // Each choice has its own "_selected" indicator view; only the one picked above is given
        // the margin and made visible.
        View selectedView = layoutView.findViewById(selectedViewId);
        ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) selectedView.getLayoutParams());
        params.setMargins(layout, layout, layout, layout);
        selectedView.setLayoutParams(params);
        selectedView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        // Every early exit here still calls dismiss, so the menu closes even when nothing can be
        // switched.
        if (context == null) {
            dismiss();
            return;
        }
        // dismiss nulls these references, so a click that arrives after dismiss only closes the
        // boards again and changes no mode.
        if (normalItem == null
                || splitItem == null
                || oneHandItem == null
                || floatItem == null) {
            dismiss();
            return;
        }

        // Activation moves to the tapped view before any mode change, including on paths that
        // return without dismissing.
        normalItem.setActivated(false);
        splitItem.setActivated(false);
        oneHandItem.setActivated(false);
        floatItem.setActivated(false);
        // Read before any setting changes, so every branch below sees the one-hand state as it was
        // at the tap.
        boolean useOneHanded = DictStore.isOneHandMode();
        view.setActivated(true);
        int id = view.getId();
        DictStore settings = ((DictStore) ServiceManager.getService(ServiceType.SERVICE_SETTING));
        if (id == R.id.normal) {
            EventLogger.logEvent("keyboard_menu_layout", "normal",
                    "item", null, null);
            AnalyticsTracker.getInstance().logEvent("keyboard_menu_layout_normal", null);
            // Tapping normal while floating only turns float mode off and returns; the menu stays
            // open and the one-hand and split settings are left as they are.
            if (FloatKeyboardState.isFloating()) {
                InputEventDispatcher.getInstance().setFloatMode(false);
                return;
            }

            // Leaving one-hand mode clears the flag, reloads the keyboard and shows the input
            // board, then calls exitOneHandMode on that board when getBoard returns one.
            if (useOneHanded) {
                DictStore.setOneHandMode(Boolean.FALSE);
                EmojiKeyUtils.reloadKeyboard();
                PanelType panelType = PanelType.BOARD_INPUT;
                KeyboardBoards.showBoard(panelType, null);
                InputBoardModule inputBoard  = (InputBoardModule) KeyboardBoards.getBoard(panelType);
                if (inputBoard != null) {
                    inputBoard.exitOneHandMode();
                }
            }
            // Leaving split mode clears the setting, reloads the keyboard and refreshes the input
            // view's layout.
            if (settings.isSplitMode()) {
                settings.setSplitMode(false);
                EmojiKeyUtils.reloadKeyboard();
                KeyboardBoards.getInputView().refreshLayout();
            }
        } else if (id == R.id.split) {
            // Split is already on, so the menu closes without logging or changing anything.
            if (settings.isSplitMode()) {
                dismiss();
                return;
            }
            if (FloatKeyboardState.isFloating()) {
                InputEventDispatcher.getInstance().setFloatMode(false);
            }
            // Leaves one-hand mode before split is turned on; in this branch the flag is cleared
            // after the input board is shown.
            if (useOneHanded) {
                EmojiKeyUtils.reloadKeyboard();
                PanelType panelType = PanelType.BOARD_INPUT;
                KeyboardBoards.showBoard(panelType, null);
                DictStore.setOneHandMode(Boolean.FALSE);
                InputBoardModule app = (InputBoardModule) KeyboardBoards.getBoard(panelType);
                if (app != null) {
                    app.exitOneHandMode();
                }
            }
            // Turns split on, then reloads and refreshes the layout; the event is logged only
            // after this change, unlike the normal branch, which logs first.
            settings.setSplitMode(true);
            EmojiKeyUtils.reloadKeyboard();
            KeyboardBoards.getInputView().refreshLayout();
            EventLogger.logEvent("keyboard_menu_layout", "split", "item",
                    null, null);
            AnalyticsTracker.getInstance().logEvent("keyboard_menu_layout_split", null);
        } else if (id == R.id.one_hand) {
            // Already one-handed: returns with the menu left open and nothing logged.
            if (useOneHanded) {
                return;
            }
            EventLogger.logEvent("keyboard_menu_layout", "one_hand",
                    "item", null, null);
            AnalyticsTracker.getInstance().logEvent("keyboard_menu_layout_one_hand",
                    null);
            // While floating, the one-hand flag is set before float mode is turned off, and the
            // method returns without dismissing or calling enterOneHandMode here.
            if (FloatKeyboardState.isFloating()) {
                DictStore.setOneHandMode(Boolean.TRUE);
                InputEventDispatcher.getInstance().setFloatMode(false);
                return;
            } else {
                // Coming from split, the keyboard is reloaded once after split is cleared and
                // again after the one-hand flag is set.
                if (settings.isSplitMode()) {
                    settings.setSplitMode(false);
                    EmojiKeyUtils.reloadKeyboard();
                }
                DictStore.setOneHandMode(Boolean.TRUE);

                EmojiKeyUtils.reloadKeyboard();
                PanelType panelType = PanelType.BOARD_INPUT;
                KeyboardBoards.showBoard(panelType, null);
                InputBoardModule app = (InputBoardModule) KeyboardBoards.getBoard(panelType);
                if (app != null) {
                    app.enterOneHandMode();
                }
            }
        } else if (id == R.id.fl_float) {
            // Already floating: returns with the menu left open and nothing logged.
            if (FloatKeyboardState.isFloating()) {
                return;
            }
            if (settings.isSplitMode()) {
                settings.setSplitMode(false);
                EmojiKeyUtils.reloadKeyboard();
            }
            // Only the one-hand flag is cleared here; there is no reload and no exitOneHandMode
            // call before float mode is turned on.
            if (useOneHanded) {
                DictStore.setOneHandMode(Boolean.FALSE);
            }
            InputEventDispatcher.getInstance().setFloatMode(true);
            
            EventLogger.logEvent("keyboard_menu_layout", "float",
                    "item", null, null);
            AnalyticsTracker.getInstance().logEvent("keyboard_menu_layout_float", null);
        }
        // Reached by the normal, split and float paths that fall through, and by any id that
        // matches none of the four items.
        dismiss();
    }

    /**
     * Nulls the four item references, which makes onClick's null check close the boards without
     * acting, then closes both the menu board and the layout board.
     */
    public final void dismiss() {
        normalItem = null;
        splitItem = null;
        oneHandItem = null;
        floatItem = null;
        KeyboardBoards.closeBoard(PanelType.BOARD_MENU);
        KeyboardBoards.closeBoard(PanelType.BOARD_LAYOUT);
    }

    /**
     * Loads iconRes from the context's resources with no theme and tints it with accentColor in
     * MULTIPLY mode; a null image view or a null drawable leaves the view unchanged.
     */
    public final void applyIcon(AppCompatImageView imageView, int iconRes) {
        if (imageView == null) return;
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), iconRes, null);
        if (drawable != null) {
            drawable.setColorFilter(accentColor, PorterDuff.Mode.MULTIPLY);
            imageView.setImageDrawable(drawable);
        }
    }
}
