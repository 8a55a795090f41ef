package rentelix;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import java.util.List;

import app.keyboard.support.SuggestionEntries;

/** The bar over the keys: its entry buttons, those of pos 0 on the left, the others on the right. */
public final class FunctionBar extends LinearLayout {
    public FunctionBar(Context context) {
        super(context);
    }

    public boolean isHidden() {
        return getVisibility() != VISIBLE;
    }

    public void setEntries(List<EntryModel> entries) {
        removeAllViews();
        // The spacer of weight 1 takes all free width, so entries put before it sit on the left
        // and those after it sit on the right.
        addView(new View(getContext()), new LayoutParams(0, 0, 1f));
        int left = 0;
        for (EntryModel entry : entries) {
            View entryView = SuggestionEntries.createEntryLayout(entry, getContext());
            SuggestionEntries.bindEntryView(entryView, entry);
            // Pos 0 entries go in before the spacer, in list order; every other entry is appended
            // after it.
            addView(entryView, entry.getPos() == 0 ? left++ : getChildCount());
        }
    }
}
