/*
 * Stateless message supplier that always returns the same constant text, so the static instance
 * can be shared by every caller.
 */
package analytics2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class UninstallFailedMessage extends Lambda implements Function0 {
    public static final UninstallFailedMessage instance = new UninstallFailedMessage();

    public UninstallFailedMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "trackUninstall failed";
    }
}
