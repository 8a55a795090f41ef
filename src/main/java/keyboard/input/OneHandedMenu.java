/*
 * Wires up the three buttons of the one-handed keyboard menu and handles their taps. onAttach
 * looks up the cancel, switch and size buttons in the component's view, gives each one the shared
 * click listener and tints it with the theme colour "colorSuggested". Depending on the button, the
 * listener leaves one-handed mode, flips the one-handed option between 1 and 2, or opens the
 * resize controller. It logs the close and resize actions.
 */
package keyboard.input;

import emoji.EmojiKeyUtils;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import rentelix.InputBoardModule;

import settings.DictStore;

import core.AppFilter;

import resize.OneHandedResizer;
import resize.ResizeController;

import component.BaseComponent;

import util.PrefStore;

public final class OneHandedMenu extends BaseComponent
{
    /**
     * Dispatches on the view id; ids other than the three buttons return without doing anything.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public final void onClick(View view)
        {
            int i = view.getId();
            Context context;
            String s;
            if (i == R.id.one_hand_cancel)
            {
                // Turns the setting off and reloads the keyboard before showing the input board,
                // then lets that board leave one-handed mode if the board is present.
                DictStore.setOneHandMode(Boolean.valueOf(false));
                EmojiKeyUtils.reloadKeyboard();
                PanelType paneltype = PanelType.BOARD_INPUT;
                KeyboardBoards.showBoard(paneltype, null);
                InputBoardModule inputboardmodule = (InputBoardModule)KeyboardBoards.getBoard(paneltype);
                if (inputboardmodule != null)
                {
                    inputboardmodule.exitOneHandMode();
                }
                context = view.getContext();
                s = "close";
            } else
            {
                if (i == R.id.one_hand_switch)
                {
                    // Toggle the one-handed option between 1 and 2
                    if (DictStore.getOneHandedOption() == 1)
                    {
                        PrefStore.putInt("pref_setting_one_hand_option", 2);
                    } else
                    {
                        PrefStore.putInt("pref_setting_one_hand_option", 1);
                    }
                    // The switch action returns early, so unlike close and resize it is never
                    // logged.
                    InputBoardModule inputboardmodule = (InputBoardModule)KeyboardBoards.getBoard(PanelType.BOARD_INPUT);
                    if (inputboardmodule != null)
                    {
                        inputboardmodule.onOneHandedSwitched();
                    }
                    return;
                }
                if (i != R.id.one_hand_size)
                {
                    return;
                }
                KeyboardView keyboardview = KeyboardBoards.getKeyboardView();
                // Each tap creates a new resizer, bound to the input method service and the
                // current keyboard view.
                OneHandedResizer onehandedresizer = new OneHandedResizer(LatinIME.instance, keyboardview);
                ResizeController.instance.show(keyboardview, onehandedresizer);
                // The onClick parameter named view hides the component's field, so the outer
                // instance is named explicitly here.
                context = OneHandedMenu.this.view.getContext();
                s = "resize";
            }
            EventLogger.logEvent(context, "keyboard_menu_layout_one_handed", s, "item");
        }

    };

    public OneHandedMenu()
    {
    }

    /**
     * Any button missing from the layout is skipped. Each button that is present gets the listener
     * and a SRC_ATOP tint, with 0 as the fallback colour.
     */
    @Override
    public final void onAttach(Object obj)
    {
        obj = (ImageView)view.findViewById(R.id.one_hand_cancel);
        ImageView imageview = (ImageView)view.findViewById(R.id.one_hand_switch);
        ImageView imageview1 = (ImageView)view.findViewById(R.id.one_hand_size);
        if (obj != null)
        {
            ((ImageView) (obj)).setOnClickListener(clickListener);
            ((ImageView) (obj)).setColorFilter(AppFilter.Blocklist.instance.getColor("colorSuggested", 0), PorterDuff.Mode.SRC_ATOP);
        }
        if (imageview != null)
        {
            imageview.setOnClickListener(clickListener);
            imageview.setColorFilter(AppFilter.Blocklist.instance.getColor("colorSuggested", 0), PorterDuff.Mode.SRC_ATOP);
        }
        if (imageview1 != null)
        {
            imageview1.setOnClickListener(clickListener);
            imageview1.setColorFilter(AppFilter.Blocklist.instance.getColor("colorSuggested", 0), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public final void onDetach()
    {
    }
}
