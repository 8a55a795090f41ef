package analytics2;

import yj.j_2;

import xj.a_2;

/**
 * Shared stateless message for a failed uninstall-tracking call.
 */
public final class UninstallFailedMessage extends j_2 implements a_2 {
    public static final UninstallFailedMessage instance = new UninstallFailedMessage();

    public UninstallFailedMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "trackUninstall failed";
    }
}
