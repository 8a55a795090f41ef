/*
 * Accumulates counts for one typing session in a single shared instance and reports them as an
 * analytics event. markStart records when the session starts, while countType and the public
 * fields collect the counts. report logs everything under the caller's action name and then resets
 * for the next session. A report is skipped, and the counts are kept, when the editor has no text.
 */
package typing;

import app.startup.AppContext;
import com.bralerix.event.app.EventLogger;
import inputcore.InputEditor;
import inputcore.KeyboardManager;

public final class TypingStats
{
    public static TypingStats instance = new TypingStats();
    public int arrowCount;
    public boolean active;
    public int actionCount;
    public int charCount;
    public int deleteCount;
    public long endTime;
    public int enterCount;
    public int emojiCount;
    public int languageCount;
    public int settingCount;
    public int shiftCount;
    public long startTime;
    public int symbolCount;
    public int typeCount;

    /**
     * charCount is replaced by the length of the editor's current text, and a missing editor
     * counts as empty. Every value is sent as a string, and efficient_is_mixture is fixed at 0.
     */
    public final void report(String s)
    {
        InputEditor inputeditor = KeyboardManager.instance.editor;
        String text;
        if (inputeditor == null)
        {
            text = "";
        } else
        {
            text = inputeditor.getText();
        }
        charCount = text.length();
        if (charCount == 0)
        {
            return;
        } else
        {
            endTime = System.currentTimeMillis();
            String s1 = EventLogger.TAG;
            EventLogger.EventParams params = new EventLogger.EventParams();
            params.put("efficient_start", String.valueOf(startTime));
            params.put("efficient_end", String.valueOf(endTime));
            params.put("efficient_char_count", String.valueOf(charCount));
            params.put("efficient_types_count", String.valueOf(typeCount));
            params.put("efficient_delete_count", String.valueOf(deleteCount));
            params.put("efficient_setting_count", String.valueOf(settingCount));
            params.put("efficient_shift_count", String.valueOf(shiftCount));
            params.put("efficient_action_count", String.valueOf(actionCount));
            params.put("efficient_language_count", String.valueOf(languageCount));
            params.put("efficient_emoji_count", String.valueOf(emojiCount));
            params.put("efficient_enter_count", String.valueOf(enterCount));
            params.put("efficient_symbol_count", String.valueOf(symbolCount));
            params.put("efficient_arrow_count", String.valueOf(arrowCount));
            params.put("efficient_is_mixture", String.valueOf(0));
            params.put("efficient_type", "typed");
            AppContext.getInstance();
            EventLogger.logEvent("keyboard_input", s, "item", params);
            // Resetting zeroes startTime, so the next markStart call begins a new session.
            reset();
            return;
        }
    }


    public TypingStats()
    {
        reset();
    }

    /**
     * Zeroes every counter and both times, and sets active to true; the constructor calls it as
     * well.
     */
    public final void reset()
    {
        startTime = 0L;
        endTime = 0L;
        active = true;
        typeCount = 0;
        charCount = 0;
        settingCount = 0;
        deleteCount = 0;
        shiftCount = 0;
        actionCount = 0;
        languageCount = 0;
        enterCount = 0;
        emojiCount = 0;
        symbolCount = 0;
        arrowCount = 0;
    }

    // Only the first call after a reset sets the start time.
    public final void markStart(long time)
    {
        // Zero marks an unset start, so after markStart(1000) and then markStart(2000) the start
        // stays 1000 until the next reset.
        if (startTime == 0L)
        {
            startTime = time;
        }
    }

    public final void countType()
    {
        typeCount++;
    }
}
