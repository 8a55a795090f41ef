/*
 * Each checkbox row gets its own instance, while the shared state lives in the owner's
 * checkedCodes and languageManager. The checkbox state is compared with whether themeName is in
 * checkedCodes, so a callback that matches the current membership, such as a duplicate or
 * rebinding call, changes nothing.
 */
package app.theme.list;

import android.widget.CompoundButton;

import app.obvobex.InputSubtype;
import app.obvobex.SubtypeContainer;

/**
 * Keeps owner.checkedCodes and the subtype container in step with a checkbox for one subtype.
 */
public final class ThemeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final LanguageSearchAdapter owner;
    public final String themeName;
    public final InputSubtype card;

    public ThemeCheckedListener(final LanguageSearchAdapter owner, final String themeName, final InputSubtype card) {
        this.owner = owner;
        this.themeName = themeName;
        this.card = card;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        final LanguageSearchAdapter owner = this.owner;
        final String themeName = this.themeName;
        final InputSubtype card = this.card;
        // Checking adds the name, registers the subtype with the container and makes it current,
        // while unchecking removes both the name and the subtype. When languageManager is null,
        // only checkedCodes is updated.
        if (isChecked && !owner.checkedCodes.contains(themeName)) {
            owner.checkedCodes.add(themeName);
            SubtypeContainer container = owner.languageManager;
            if (container != null) {
                container.addSubtype(card, true);
                owner.languageManager.setCurrentSubtype(card);
            }
        } else if (!isChecked && owner.checkedCodes.contains(themeName)) {
            owner.checkedCodes.remove(themeName);
            SubtypeContainer container = owner.languageManager;
            if (container != null) {
                container.removeSubtype(card);
            }
        }
    }
}
