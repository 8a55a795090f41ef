/*
 * Both hooks do nothing by default, so subclasses override only what they need, and onResult
 * accepts null.
 */
package app.quadafen;

import androidx.annotation.Nullable;

public abstract class TaskCallback {
    public void onStart() {

    }

    public void onResult(@Nullable Object data) {

    }
}
