package app.search.engine;

import config.ConfigManager;

/** The web search engine the function bar searches with, a URL prefix the keyword is added to. */
public final class SearchEngineConfig {
    public static String getSearchEngine() {
        // The keyword is appended directly after this prefix; Google is used when unset.
        return ConfigManager.getInstance().getString("search_engine", "https://www.google.com/search?q=");
    }
}
