package app.theme.list;

/**
 * Contract for theme lists that support item moves, edit mode and selection.
 */
public interface ThemeItemOperations {
    boolean canMoveItem(int from, int to);
    boolean isEditable();
    boolean isMultiSelect();
    void setSelectedIndex(int index);
    void clearSelection();
}
