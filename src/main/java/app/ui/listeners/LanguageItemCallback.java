/*
 * Carries the language chooser activity, a list position and an input subtype for the clear-data
 * dialog's confirm callback; the class itself declares no methods.
 */
package app.ui.listeners;

import com.bralerix.ui.LanguageChooserActivity;

import dialog.ClearDataDialog;
import app.obvobex.InputSubtype;

public final class LanguageItemCallback implements ClearDataDialog.ConfirmCallback {
    public final LanguageChooserActivity activity;
    public final int position;
    public final InputSubtype item;

    public LanguageItemCallback(LanguageChooserActivity activity, int position, InputSubtype item) {
        this.activity = activity;
        this.position = position;
        this.item = item;
    }
}
