/*
 * Opens videodownloadfinish.db and creates the videodownloadfinish table for completed downloads,
 * keyed by (vid, bitrate). The columns match the downloading table, so a record can be written to
 * either with the same fields. getInstance returns one shared helper whose version comes from the
 * first call, and onUpgrade leaves existing data untouched.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/*
  已完成下载的视频信息
 */
public class FinishedVideoDbHelper extends SQLiteOpenHelper {

    private static FinishedVideoDbHelper instance = null;

    public static FinishedVideoDbHelper getInstance(Context context, int version) {
        if (instance == null) {
            synchronized (FinishedVideoDbHelper.class) {
                if (instance == null) {
                    instance = new FinishedVideoDbHelper(context, version);
                }
            }
        }
        return instance;
    }

    public FinishedVideoDbHelper(Context context, int version) {
        super(context, "videodownloadfinish.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists videodownloadfinish ("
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
