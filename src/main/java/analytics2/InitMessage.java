/*
 * Supplies a log line on demand: invoke appends the init config to the builder
 * AppLogger.newBuilder gives for the "init " prefix and returns the text, "null" for a null
 * config.
 */
package analytics2;

import logging.AppLogger;

import tracking.InitConfig;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class InitMessage extends Lambda implements Function0 {
    public final InitConfig initInfo;

    public InitMessage(InitConfig initInfo) {
        super(0);
        this.initInfo = initInfo;
    }

    @Override
    public final Object invoke() {
        StringBuilder sb = AppLogger.newBuilder("init ");
        sb.append(initInfo);
        return sb.toString();
    }
}
