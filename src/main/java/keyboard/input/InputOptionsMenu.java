/*
 * Provides the keyboard's input options menu and subtype switching as a component attached to the
 * keyboard view. onAttach must run first: it stores the view as the KeyboardView that
 * showOptionsDialog needs, and it registers the component with KeyboardManager and the EventBus,
 * which onDetach reverses. The options dialog is built once and reused, and its two items launch
 * either the language chooser or settings through the shared click listener. Both subtype
 * switchers end the same way: they switch the boards, post events 1 and 7, and clear the popup
 * manager's previous value. Event 7 also comes back to onMessageEvent and closes an open dialog.
 */
package keyboard.input;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.Window;
import android.view.WindowManager;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.SettingsActivity;

import app.obvobex.InputSubtype;
import app.obvobex.SubtypeContainer;
import app.event.EventMsg;
import app.keyboard.support.InputStatsLogger;
import app.keyboard.support.KeyboardBoards;
import app.subtype.SubtypeDefaults;
import app.popup.PopupManager;

import e0.Candidate;

import component.BaseComponent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import inputcore.KeyboardEventListener;
import inputcore.KeyboardManager;

import listeners.KeyboardListener;

import util.ErrorLogger;
import util.PrefStore;

public final class InputOptionsMenu extends BaseComponent
    implements KeyboardEventListener
{

    /**
     * Set in onAttach from the component's view; showOptionsDialog needs it to be non-null and
     * attached to a window.
     */
    public KeyboardView keyboardView;
    /**
     * Created on the first showOptionsDialog call and kept for later calls; onDetach and event 7
     * dismiss it but leave the reference in place.
     */
    public AlertDialog optionsDialog;
    /**
     * Maps the dialog's item index to an activity, 0 to the language chooser and 1 to settings,
     * which matches the item order built in showOptionsDialog, and logs which one was picked.
     */
    public DialogInterface.OnClickListener itemClickListener = new DialogInterface.OnClickListener() {

        @Override
        public final void onClick(DialogInterface dialogInterface, int which)
        {
            dialogInterface.dismiss();
            Intent intent = new Intent();
            if (which != 0)
            {
                if (which == 1)
                {
                    intent.setClass(view.getContext(), SettingsActivity.class);
                    EventLogger.logEvent(view.getContext(), "keyboard_comma_lp", "settings", "item");
                }
            } else
            {
                intent.setClass(view.getContext(), LanguageChooserActivity.class);
                EventLogger.logEvent(view.getContext(), "keyboard_comma_lp", "input_lang", "item");
            }
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context
            // that is not an Activity; CLEAR_TOP brings an existing instance forward instead of
            // stacking another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            view.getContext().startActivity(intent);
        }

    };

    public InputOptionsMenu()
    {
    }

    /**
     * Switches to the subtype whose locale tag matches the given name and returns true whether or
     * not anything was switched. For example, with the tags "en" and "en_US", the name "en_US"
     * stops at the exact match, while "en_GB" settles on "en".
     */
    @Override
    public final boolean selectSubtypeByName(String s)
    {
        InputStatsLogger.logLanguageSlide(view.getContext());
        InputSubtype inputsubtype = null;
        // An exact match wins; otherwise the last subtype whose tag is a prefix of the name
        for (InputSubtype candidate : (ArrayList<InputSubtype>) SubtypeContainer.getInstance().allSubtypes)
        {
            if (s.equals(candidate.localeTag))
            {
                inputsubtype = candidate;
                break;
            }
            if (s.startsWith(candidate.localeTag))
            {
                inputsubtype = candidate;
            }
        }
        // A match that is not among the active subtypes is ignored, so the keyboard keeps its
        // current subtype.
        if (!SubtypeContainer.getInstance().activeSubtypes.contains(inputsubtype))
        {
            return true;
        }
        KeyboardBoards.switchToSubtype(inputsubtype);
        // Posts the same pair of events as switchSubtype.
        EventBus.getDefault().post(new EventMsg(1, null));
        EventBus.getDefault().post(new EventMsg(7, null));
        PopupManager.getInstance().previous = null;
        return true;
    }

    /**
     * Shows the options dialog only when the keyboard view exists and has a window token;
     * otherwise it returns without doing anything.
     */
    @Override
    public final void showOptionsDialog()
    {
        if (keyboardView != null && keyboardView.getWindowToken() != null)
        {
            if (optionsDialog == null)
            {
                String s = view.getContext().getString(R.string.english_ime_input_options);
                // The item order fixes the indices that the click listener checks: 0 is language
                // selection and 1 is settings.
                CharSequence acharsequence[] = new CharSequence[2];
                acharsequence[0] = view.getContext().getString(R.string.language_selection_title);
                Context context = view.getContext();
                int i = 0;
                ComponentName componentname = new ComponentName(context, SettingsActivity.class);
                try
                {
                    // The settings label comes from the activity's manifest label resource; if the
                    // lookup fails, i stays 0.
                    ActivityInfo activityinfo = context.getPackageManager().getActivityInfo(componentname, 0);
                    if (activityinfo != null)
                    {
                        i = activityinfo.labelRes;
                    }
                }
                catch (PackageManager.NameNotFoundException namenotfoundexception) { }
                acharsequence[1] = view.getContext().getString(i);
                AlertDialog.Builder builder = new AlertDialog.Builder(LatinIME.instance);
                optionsDialog = builder.setItems(acharsequence, itemClickListener).setTitle(s).create();
                optionsDialog.setCancelable(true);
                optionsDialog.setCanceledOnTouchOutside(true);
                // Attach the dialog to the keyboard's window so it can show from the input method
                Window window = optionsDialog.getWindow();
                WindowManager.LayoutParams layoutparams = window.getAttributes();
                layoutparams.token = keyboardView.getWindowToken();
                // The window gets the token of the keyboard view.
                layoutparams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
                window.setAttributes(layoutparams);
                window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            optionsDialog.show();
            return;
        } else
        {
            return;
        }
    }

    /**
     * Cycles through the active subtypes: a positive i steps forward, and zero or a negative i
     * steps back, both wrapping around. With three active subtypes, index 2 moves forward to 0 and
     * index 0 moves back to 2. The new index is saved under PREF_SUBTYPE_CURRENT, and
     * PREF_SUBTYPE_SHADOW is set to false. When the active list is null or the index yields no
     * subtype, the default subtype is used and added to the active list instead, and no preference
     * is written.
     */
    @Override
    public final boolean switchSubtype(int i)
    {
        InputSubtype inputsubtype;
        InputStatsLogger.logLanguageSlide(view.getContext());
        if (i > 0)
        {
            SubtypeContainer subtypecontainer = SubtypeContainer.getInstance();
            ArrayList activesubtypes = subtypecontainer.activeSubtypes;
            if (activesubtypes != null)
            {
                // Step forward, wrapping to the first active subtype
                if (++subtypecontainer.currentIndex >= activesubtypes.size())
                {
                    subtypecontainer.currentIndex = 0;
                }
                inputsubtype = subtypecontainer.getSubtypeByIndex(subtypecontainer.currentIndex);
            } else
            {
                // The null list is logged here and then handled by the default-subtype fallback
                // below.
                ErrorLogger.log(new Exception("SubtypeContainer.getNextSubtype has problem! mActiveSubtypeDatas is null!"));
                inputsubtype = null;
            }
            if (inputsubtype != null)
            {
                PrefStore.putInt("PREF_SUBTYPE_CURRENT", subtypecontainer.currentIndex);
                PrefStore.putBoolean("PREF_SUBTYPE_SHADOW", false);
            } else
            {
                inputsubtype = SubtypeDefaults.defaultSubtype;
                subtypecontainer.addActiveSubtype(inputsubtype, true);
            }
        } else
        {
            SubtypeContainer subtypecontainer = SubtypeContainer.getInstance();
            ArrayList activesubtypes = subtypecontainer.activeSubtypes;
            if (activesubtypes != null)
            {
                // Step back, wrapping to the last active subtype
                if (--subtypecontainer.currentIndex < 0)
                {
                    subtypecontainer.currentIndex = activesubtypes.size() - 1;
                }
                inputsubtype = subtypecontainer.getSubtypeByIndex(subtypecontainer.currentIndex);
            } else
            {
                ErrorLogger.log(new Exception("SubtypeContainer.getLastSubtype has problem! mActiveSubtypeDatas is null!"));
                inputsubtype = null;
            }
            if (inputsubtype != null)
            {
                PrefStore.putInt("PREF_SUBTYPE_CURRENT", subtypecontainer.currentIndex);
                PrefStore.putBoolean("PREF_SUBTYPE_SHADOW", false);
            } else
            {
                inputsubtype = SubtypeDefaults.defaultSubtype;
                subtypecontainer.addActiveSubtype(inputsubtype, true);
            }
        }
        // Applied after either branch, using the default subtype if the lookup returned nothing.
        KeyboardBoards.switchToSubtype(inputsubtype);
        EventBus.getDefault().post(new EventMsg(1, null));
        EventBus.getDefault().post(new EventMsg(7, null));
        PopupManager.getInstance().previous = null;
        return true;
    }

    @Override
    public final void onFinish()
    {
    }

    /**
     * Must run before showOptionsDialog, and the cast expects the component's view to be a
     * KeyboardView. Registering on the EventBus is what lets onMessageEvent receive events.
     */
    @Override
    public final void onAttach(Object obj)
    {
        keyboardView = (KeyboardView)view;
        KeyboardManager.instance.addListener(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Undoes both registrations from onAttach and closes the dialog if it is showing.
     */
    @Override
    public final void onDetach()
    {
        KeyboardManager.instance.removeListener(this);
        if (optionsDialog != null && optionsDialog.isShowing())
        {
            optionsDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onCandidateSelected(Candidate candidate, boolean flag)
    {
    }

    @Override
    public final void onTextCommitted(String s)
    {
    }

    @Override
    public final void onStartInput()
    {
    }

    @Override
    public final void onFinishInput()
    {
    }

    /**
     * Runs on the main thread, where dialog calls must happen. Only event type 7 is handled, and
     * it closes the options dialog if it is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsg eventmsg)
    {
        if (eventmsg.type == 7)
        {
            if (optionsDialog != null && optionsDialog.isShowing())
            {
                optionsDialog.dismiss();
            }
        }
    }

    /**
     * Forwards cursor moves to the current board's keyboard listener, if one is set, passing both
     * ints through unchanged.
     */
    @Override
    public final void onCursorMoved(int i, int j)
    {
        KeyboardListener keyboardlistener = KeyboardBoards.getKeyboardListener();
        if (keyboardlistener != null)
        {
            keyboardlistener.moveCursor(i, j);
        }
    }

    @Override
    public final void onCancelInput()
    {
    }
}
