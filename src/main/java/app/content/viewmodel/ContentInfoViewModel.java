/*
 * Holds the type and name strings read from the launching intent, stored so that neither is ever
 * null.
 */
package app.content.viewmodel;

import android.content.Intent;

import androidx.lifecycle.ViewModel;

public final class ContentInfoViewModel extends ViewModel {

    public final String type;
    public final String name;

    public ContentInfoViewModel(Intent intent) {
        String stringExtra = intent.getStringExtra("type");
        // A missing extra becomes an empty string.
        this.type = stringExtra == null ? "" : stringExtra;
        String stringExtra2 = intent.getStringExtra("name");
        this.name = stringExtra2 == null ? "" : stringExtra2;
    }
}
