package analytics2;

import logging.AppLogger;

import yj.j_2;

import xj.a_2;

/**
 * Lazily builds the log line carrying the device token used for uninstall tracking.
 */
public final class UninstallTokenMessage extends j_2 implements a_2 {
    public final String token;

    public UninstallTokenMessage(String token) {
        super(0);
        this.token = token;
    }

    @Override
    public final Object invoke() {
        StringBuilder b = AppLogger.newBuilder("trackUninstall fcmDeviceToken ");
        b.append(this.token);
        return b.toString();
    }
}
