/*
 * Builds the language board's single view, a text view naming the default locale, which closes the
 * board when tapped and is also kept in languageView.
 */
package rentelix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import component.BoardComponent;

/** The language board: names the language being typed; a tap closes it. */
public final class LanguageKeyboard extends BoardComponent {
    public TextView languageView;

    @Override
    public View createView(ViewGroup container) {
        TextView language = new TextView(container.getContext());
        // Read once, when the view is made, and not refreshed afterwards.
        language.setText(Locale.getDefault().getDisplayName());
        language.setOnClickListener(v -> KeyboardBoards.closeBoard(PanelType.BOARD_LANGUAGE));
        languageView = language;
        return language;
    }
}
