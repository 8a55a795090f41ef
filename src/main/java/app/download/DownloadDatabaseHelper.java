/*
 * Opens the version-2 download database and creates its two tables. download_info holds per-thread
 * start and end positions, completed size, status, URL and local path; load_download_info holds
 * URL-keyed serialized objects. A fresh install gets both tables in onCreate, and upgrading from
 * version 1 adds only load_download_info.
 */
package app.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DownloadDatabaseHelper extends SQLiteOpenHelper {

    public DownloadDatabaseHelper(Context context) {
        super(context, "download_db", null, 2);
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("create table download_info(_id integer PRIMARY KEY AUTOINCREMENT, thread_id integer, start_pos integer, end_pos integer, compelete_size integer,url char,download_status integer,local_path char)");
        LoadInfoDao loadInfoDao = LoadInfoDao.INSTANCE;
        sQLiteDatabase.execSQL("create table load_download_info(_id integer PRIMARY KEY AUTOINCREMENT, url char,class_name char,object text,local_path)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        // Only the exact 1-to-2 step is handled; any other version pair leaves the schema
        // unchanged.
        if (i == 1 && i2 == 2) {
            LoadInfoDao loadInfoDao = LoadInfoDao.INSTANCE;
            sQLiteDatabase.execSQL("create table load_download_info(_id integer PRIMARY KEY AUTOINCREMENT, url char,class_name char,object text,local_path)");
        }
    }
}
