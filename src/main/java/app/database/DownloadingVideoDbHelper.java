/*
 * Opens the SQLite file videodownloading.db and creates the videodownloading table for downloads
 * in progress. Its primary key is (vid, bitrate), so one video can have one row per bitrate.
 * getInstance hands out one shared helper; the version from the first call is kept. onUpgrade is
 * empty, so raising the version leaves an existing table as it is.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 数据库基本类
 */
public class DownloadingVideoDbHelper extends SQLiteOpenHelper {

    private static DownloadingVideoDbHelper instance = null;

    public static DownloadingVideoDbHelper getInstance(Context context, int version) {
        if (instance == null) {
            synchronized (DownloadingVideoDbHelper.class) {
                if (instance == null) {
                    instance = new DownloadingVideoDbHelper(context, version);
                }
            }
        }
        return instance;
    }

    public DownloadingVideoDbHelper(Context context, int version) {
        super(context, "videodownloading.db", null, version);
    }

    //此处建表
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("===》","此处建表");
        // savedir has no declared type, so SQLite keeps whatever type is bound. percent starts at
        // 0 for inserts that omit it.
        db.execSQL("create table if not exists videodownloading ("
                + "vid varchar(20),"
                + "title varchar(100),"
                + "duration varchar(20),"
                + "filesize int,"
                + "bitrate int,"
                + "q_num int,"
                + "savedir,"
                + "exercisejson text,"
                + "deadline varchar(100),"
                + "percent int default 0," + "primary key (vid, bitrate))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
