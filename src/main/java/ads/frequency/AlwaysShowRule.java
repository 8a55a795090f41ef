/*
 * Frequency rule that never limits anything: it always reports enabled, and its start and stop
 * hooks do nothing.
 */
package ads.frequency;

import android.content.Context;

import app.category.BaseCategory;

public final class AlwaysShowRule extends BaseCategory {

    public AlwaysShowRule(Context context) {
    }

    @Override
    public final void start() {
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void stop() {
    }
}
