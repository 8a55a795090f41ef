/*
 * Holds one shared instance with a settable Application field.
 */
package core;

import android.app.Application;

public final class ApplicationHolder {
    public static final ApplicationHolder INSTANCE = new ApplicationHolder();

    public Application application;
}
