package com.bralerix.event.app;

import android.content.Context;

import java.io.Serializable;

/**
 * Reports what the user does with a permission popup; travels with the popup's intent.
 */
public interface PermissionEventReporter extends Serializable {
    /**
     * Implementations' fields must also be serializable, or putting one in an intent fails.
     */
    void reportShow(Context context);

    void reportAllow(Context context);

    void reportDeny(Context context);
}
