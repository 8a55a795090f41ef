/*
 * Holds the state of one download: source URL, final save path, a temporary path and progress
 * fields. fileSize starts at -1, and complete and status start at 0. The progress fields are
 * volatile, so writes from a download thread become visible to readers on other threads. toString
 * gives a bracketed summary of these fields.
 */
package app.download;

import logging.AppLogger;

import java.util.ArrayList;

public final class LoadInfo {

    public Object extraData;
    public volatile int fileSize = -1;
    public volatile int complete = 0;
    public final String urlStr;
    public final String savePath;
    public volatile int threadCount;
    public volatile int status = 0;
    public final String tempPath;

    public LoadInfo(String str, String str2) {
        new ArrayList();
        this.urlStr = str;
        this.savePath = str2;
        // For example, a save path of /sdcard/a.apk gives /sdcard/a.apk.tmp; RenameTask later
        // moves this file onto savePath.
        this.tempPath = str2 + ".tmp";
    }

    public final String toString() {
        StringBuilder builder = AppLogger.newBuilder("LoadInfo [fileSize=");
        builder.append(this.fileSize);
        builder.append(", complete=");
        builder.append(this.complete);
        builder.append(", urlStr=");
        builder.append(this.urlStr);
        builder.append(", savePath=");
        builder.append(this.savePath);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", tempPath=");
        return app.util.StringJsonHelpers.appendAndBuild(builder, this.tempPath, "]");
    }
}
