/*
 * Builds a failure log line only when invoke is called, passing a prefixed builder, the stored ad
 * unit name and the " failed" suffix to StringJsonHelpers.appendAndBuild.
 */
package analytics2;

import logging.AppLogger;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class RevenueAdMobFailedMessage extends Lambda implements Function0 {
    public final String adUnitName;

    public RevenueAdMobFailedMessage(String adUnitName) {
        super(0);
        this.adUnitName = adUnitName;
    }

    @Override
    public final Object invoke() {
        return app.util.StringJsonHelpers.appendAndBuild(AppLogger.newBuilder("revenueAdMob "), adUnitName, " failed");
    }
}
