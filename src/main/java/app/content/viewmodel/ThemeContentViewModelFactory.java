/*
 * Supplies ThemeContentViewModel instances built from the stored intent.
 */
package app.content.viewmodel;

import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * ViewModel工厂类
 */
public final class ThemeContentViewModelFactory implements ViewModelProvider.Factory {

    public final Intent intent;

    public ThemeContentViewModelFactory(Intent intent) {
        this.intent = intent;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not consulted; each call builds a new ThemeContentViewModel, which also
        // starts its own detail request.
        T newInstance = (T) new ThemeContentViewModel(intent);
        return newInstance;
    }
}
