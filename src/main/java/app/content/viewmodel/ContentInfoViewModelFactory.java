/*
 * Supplies ContentInfoViewModel instances built from the stored intent.
 */
package app.content.viewmodel;

import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * ViewModel工厂类
 */
public final class ContentInfoViewModelFactory implements ViewModelProvider.Factory {

    public final Intent intent;

    public ContentInfoViewModelFactory(Intent intent) {
        this.intent = intent;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not consulted, so every request yields a new ContentInfoViewModel,
        // whatever class was asked for.
        T newInstance = (T) new ContentInfoViewModel(intent);
        return newInstance;
    }
}
