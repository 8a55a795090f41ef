/*
 * Rejects a typed lone space or newline.
 */
package app.ui.listeners;

import android.text.InputFilter;
import android.text.Spanned;

public final class SpaceNewlineInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence word, int i, int i1, Spanned spanned, int i2, int i3) {

        // Only input exactly equal to one space or one newline becomes "". Null keeps everything
        // else, including pasted text that contains spaces.
        if (word.toString().contentEquals(" ") || word.toString().contentEquals("\n"))
            return "";
        else
            return null;
    }
}
