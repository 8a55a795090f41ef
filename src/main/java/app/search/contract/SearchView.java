package app.search.contract;

/** The function-bar search view its presenter drives. */
public interface SearchView {
    /**
     * The keyword to search with; it may be empty.
     */
    String getSearchContent();

    void hideSearch();
}
