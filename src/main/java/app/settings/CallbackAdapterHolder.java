/*
 * Implements LocalThemeAdapter2.Callback and only holds the LocalThemeFragment2 it was constructed
 * with.
 */
package app.settings;

import app.theme.list.LocalThemeAdapter2;

public final class CallbackAdapterHolder implements LocalThemeAdapter2.Callback {

    public final LocalThemeFragment2 fragment;

    public CallbackAdapterHolder(LocalThemeFragment2 adapter) {
        this.fragment = adapter;
    }
}
