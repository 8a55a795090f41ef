package analytics2;

import logging.AppLogger;

import tracking.InitConfig;

import yj.j_2;

import xj.a_2;

/**
 * Lazily builds the log line for tracker initialisation from the config's string form.
 */
public final class InitMessage extends j_2 implements a_2 {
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
