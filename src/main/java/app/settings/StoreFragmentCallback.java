/*
 * Holds the LocalThemeFragment it is built with and implements LocalThemeAdapter.Listener without
 * overriding any of its methods here.
 */
package app.settings;

import app.theme.list.LocalThemeAdapter;

public final class StoreFragmentCallback implements LocalThemeAdapter.Listener {
    public final LocalThemeFragment fragment;

    public StoreFragmentCallback(LocalThemeFragment localThemeFragment) {
        this.fragment = localThemeFragment;
    }

}
