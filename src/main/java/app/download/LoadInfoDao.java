/*
 * Deletes stored load_download_info rows by URL through a database helper that is created on first
 * use and kept in a static field. Deletions serialize on a static lock, and a failing delete is
 * logged rather than thrown.
 */
package app.download;

import app.startup.AppContext;

import util.ErrorLogger;

public final class LoadInfoDao {
    public static DownloadDatabaseHelper helper;

    public static final LoadInfoDao INSTANCE = new LoadInfoDao();

    public static final Object lock = new Object();

    public final void deleteLoadInfo(LoadInfo loadInfo) {
        String str = loadInfo.urlStr;
        synchronized (lock) {
            try {
                getHelper().getReadableDatabase().delete("load_download_info", "url=?", new String[]{str});
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Synchronized so that concurrent first calls on this DAO create only one helper.
     */
    public final synchronized DownloadDatabaseHelper getHelper() {
        if (helper == null) {
            helper = new DownloadDatabaseHelper(AppContext.getInstance().getContext());
        }
        return helper;
    }
}
