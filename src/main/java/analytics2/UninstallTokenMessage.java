/*
 * Builds the token log line only when invoke is called, appending the stored token, or "null" if
 * it is null, after a fixed prefix from AppLogger.newBuilder.
 */
package analytics2;

import logging.AppLogger;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class UninstallTokenMessage extends Lambda implements Function0 {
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
