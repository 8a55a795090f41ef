package dialog;

/** The button of a ClearDataDialog that was pressed. */
public enum DialogAction {
    /**
     * Passed to DialogButtonListener.onClick together with the dialog that was pressed.
     */
    POSITIVE,
    NEGATIVE
}
