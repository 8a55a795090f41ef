/*
 * Switches the language chooser between its full list and a filtered search view as the search
 * text changes. Blank or whitespace-only text hides the results, shows the close icon and restores
 * the full list. Any other text shows the results with a delete icon and passes the text to the
 * adapter's filter. Only onTextChanged does any work.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.ui.LanguageChooserActivity;

import app.obvobex.InputSubtype;

public final class LanguageSearchWatcher implements TextWatcher {
    public final LanguageChooserActivity activity;

    public LanguageSearchWatcher(LanguageChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void onTextChanged(CharSequence textContent, int start, int before, int count) {
        if (textContent == null || TextUtils.isEmpty(textContent.toString().trim())) {
            if (activity.searchResultView.getVisibility() != View.GONE) {
                activity.searchResultView.setVisibility(View.GONE);
            }
            activity.searchActionIcon.setImageResource(R.drawable.ic_language_search_close);
            activity.showAllLanguages();
            if (activity.languageListView.getVisibility()
                    != View.VISIBLE) {
                activity.languageListView.setVisibility(View.VISIBLE);
            }
        } else {
            // The adapter is reloaded only while the result view is not yet visible, which means
            // the first non-blank keystroke after a blank state. Later keystrokes reuse that data
            // and only refilter.
            if (activity.searchResultView.getVisibility() != View.VISIBLE) {
                // The source list holds the enabled subtypes followed by the recommended ones.
                // Locale tags of enabled subtypes mark the checked rows, and tags from all
                // subtypes mark the checkable rows.
                activity.adapter.originalItems.clear();
                activity.adapter.originalItems.addAll(activity.enabledSubtypes);
                activity.adapter.originalItems.addAll(activity.recommendedSubtypes);
                activity.adapter.checkedCodes.clear();
                for (InputSubtype subtype : activity.enabledSubtypes) {
                    activity.adapter.checkedCodes.add(subtype.localeTag);
                }
                activity.adapter.checkableCodes.clear();
                for (InputSubtype subtype : activity.allSubtypes) {
                    activity.adapter.checkableCodes.add(subtype.localeTag);
                }
                activity.searchResultView.setVisibility(View.VISIBLE);
            }
            if (activity.languageListView.getVisibility()
                    != View.GONE) {
                activity.languageListView.setVisibility(View.GONE);
            }

            activity.searchActionIcon.setImageResource(R.drawable.ic_language_search_delete);

            // The untrimmed text is filtered, so leading or trailing spaces reach the filter.
            activity.adapter.getFilter().filter(textContent);
        }
    }
}
