/*
 * Records video downloads in two separate SQLite databases, one for downloads in progress and one
 * for finished downloads, through the two helper singletons. No method here moves a row between
 * tables. Finishing a download therefore takes two calls, insertFinished and deleteDownloading.
 * The query methods rebuild VideoDownloadInfo objects, tagged with flag 1 for in-progress rows and
 * 3 for finished ones. Lookups by vid alone match every bitrate of that video.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valrira.supermath.bean.VideoDownloadInfo;

import java.util.LinkedList;

/**
 * vid及清晰度标识一个视频，只能下载一遍
 * Finished Downloading 表中均为各个属性
 * duration    视频时长
 * filesize    文件大小
 * bitrate     清晰度
 * savedir     下载文件存储路径
 * percent     下载进度
 * q_num       题目数量
 * exercisejson 视频的funquesitons信息
 * deadline    导出题目截止时间
 */
public class VideoDownloadDao {

    /**
     * Shared DAO built from the application context, so it does not hold on to an Activity.
     */
    private static VideoDownloadDao instance;
    private DownloadingVideoDbHelper downloadingHelper;
    private FinishedVideoDbHelper finishedHelper;

    /**
     * Double-checked creation: only the first caller's context is used, and later contexts are
     * ignored.
     */
    public static VideoDownloadDao getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoDownloadDao.class) {
                if (instance == null)
                    instance = new VideoDownloadDao(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * Both helpers are requested at version 2. Because they are singletons, whichever version
     * first reaches their getInstance is the one that applies.
     */
    public VideoDownloadDao(Context context) {
        finishedHelper = FinishedVideoDbHelper.getInstance(context, 2); //second version
        downloadingHelper = DownloadingVideoDbHelper.getInstance(context, 2);//second version
    }

    //向数据库中添加正在下载的视频
    public void insertDownloading(VideoDownloadInfo info) {
        // Leaves percent out, so new rows start at the column default of 0. A second insert with
        // the same vid and bitrate breaks the primary key, and execSQL throws an SQLException.
        SQLiteDatabase db = downloadingHelper.getWritableDatabase();
        db.execSQL("insert into videodownloading(vid,title,duration,filesize,bitrate,q_num,savedir,exercisejson,deadline) values(?,?,?,?,?,?,?,?,?)",
                new Object[]{info.getVid(), info.getTitle(), info.getDuration(), info.getFilesize(), info.getBitrate(),
                        info.getQ_num(), info.getSavedir(), info.getExerciseJson(), info.getDeadline()});
    }

    //插入已下载完成的视频
    public void insertFinished(VideoDownloadInfo info) {
        // Also omits percent, so finished rows read back with percent 0. The primary-key rule is
        // the same as for the downloading table.
        SQLiteDatabase db = finishedHelper.getWritableDatabase();
        db.execSQL("insert into videodownloadfinish(vid,title,duration,filesize,bitrate,q_num,savedir,exercisejson,deadline) values(?,?,?,?,?,?,?,?,?)",
                new Object[]{info.getVid(), info.getTitle(), info.getDuration(), info.getFilesize(), info.getBitrate(),
                        info.getQ_num(), info.getSavedir(), info.getExerciseJson(), info.getDeadline()});
    }

    //删除正在下载中的视频
    public void deleteDownloading(VideoDownloadInfo info) {
        SQLiteDatabase db = downloadingHelper.getWritableDatabase();
        // Removes only the row for this exact bitrate; other bitrates of the same vid stay.
        db.execSQL("delete from videodownloading where vid=? and bitrate=?", new Object[]{info.getVid(), info.getBitrate()});
    }

    //仅凭vid删除正在下载中的视频
    public void deleteDownloadingByVid(String vid) {
        SQLiteDatabase db = downloadingHelper.getWritableDatabase();
        // Removes every bitrate of the vid, e.g. both rows (v1, 1) and (v1, 2).
        db.execSQL("delete from videodownloading where vid=?", new Object[]{vid});
    }

    //删除已下载完成的视频
    public void deleteFinished(VideoDownloadInfo info) {
        SQLiteDatabase db = finishedHelper.getWritableDatabase();
        db.execSQL("delete from videodownloadfinish where vid=? and bitrate=?", new Object[]{info.getVid(), info.getBitrate()});
    }

    //更新正在下载的视频的下载进度
    public void updatePercent(String vid, int bitrate, int percent) {
        SQLiteDatabase db = downloadingHelper.getWritableDatabase();
        // Matching no row is not an error. If the row was already deleted, the update simply
        // changes nothing.
        db.execSQL("update videodownloading set percent=? where vid=? and bitrate=?", new Object[]{percent, vid, bitrate});
    }

    /**
     * True if any row has this vid, whatever its bitrate. The cursor is closed on both branches
     * before the result is returned.
     */
    public boolean isDownloading(String vid) {
        Log.i("===>",downloadingHelper.toString());
        boolean flag;
        SQLiteDatabase db = downloadingHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from videodownloading where vid=?", new String[]{vid});
        if (cursor.getCount() > 0) {
            cursor.close();
            flag = true;
        } else {
            cursor.close();
            flag = false;
        }
        return flag;
    }

    /**
     * Same check against the finished table: any bitrate of the vid counts.
     */
    public boolean isFinished(String vid) {
        boolean flag;
        SQLiteDatabase db = finishedHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from videodownloadfinish where vid=?", new String[]{vid});
        if (cursor.getCount() > 0) {
            cursor.close();
            flag = true;
        } else {
            cursor.close();
            flag = false;
        }
        return flag;
    }

    public LinkedList<VideoDownloadInfo> queryDownloading() {
        LinkedList<VideoDownloadInfo> videoDownloadInfos = new LinkedList<>();
        SQLiteDatabase db = downloadingHelper.getWritableDatabase();
        // Columns are found by name with getColumnIndex, so the select order does not matter as
        // long as every name read below is listed.
        Cursor cursor = db.rawQuery("select vid,title,duration,filesize,bitrate,q_num,savedir,exercisejson,deadline,percent from videodownloading", null);
        while (cursor.moveToNext()) {
            String vid = cursor.getString(cursor.getColumnIndex("vid"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String duration = cursor.getString(cursor.getColumnIndex("duration"));
            long filesize = cursor.getLong(cursor.getColumnIndex("filesize"));
            int bitrate = cursor.getInt(cursor.getColumnIndex("bitrate"));
            int percent = cursor.getInt(cursor.getColumnIndex("percent"));
            int q_num = cursor.getInt(cursor.getColumnIndex("q_num"));

            String savedir = cursor.getString(cursor.getColumnIndex("savedir"));
            String exercisejson = cursor.getString(cursor.getColumnIndex("exercisejson"));
            String deadline = cursor.getString(cursor.getColumnIndex("deadline"));

            // The constructor takes q_num before bitrate, unlike the column order; title and
            // percent are set afterwards.
            VideoDownloadInfo videoDownloadInfo = new VideoDownloadInfo(vid, duration, filesize, q_num, bitrate, savedir, exercisejson, deadline);
            videoDownloadInfo.setPercent(percent);
            videoDownloadInfo.setTitle(title);
            // Flag 1 marks rows from the downloading table; queryFinished uses 3.
            videoDownloadInfo.setFlag(1);
            videoDownloadInfos.addLast(videoDownloadInfo);
        }
        cursor.close();
        return videoDownloadInfos;
    }

    //根据vid查询下载中的视频
    public VideoDownloadInfo queryDownloadingByVid(String vid) {
        // Stays null when no row has this vid.
        VideoDownloadInfo videoDownloadInfo = null;
        SQLiteDatabase db = downloadingHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select vid,title,duration,filesize,bitrate,q_num,savedir,exercisejson,deadline,percent from videodownloading where vid=?", new String[]{vid});
        // Each pass overwrites the result. If several bitrates share the vid, the last row the
        // cursor yields is returned.
        while (cursor.moveToNext()) {
            String rowVid = cursor.getString(cursor.getColumnIndex("vid"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String duration = cursor.getString(cursor.getColumnIndex("duration"));
            long filesize = cursor.getLong(cursor.getColumnIndex("filesize"));
            int bitrate = cursor.getInt(cursor.getColumnIndex("bitrate"));
            int percent = cursor.getInt(cursor.getColumnIndex("percent"));
            int q_num = cursor.getInt(cursor.getColumnIndex("q_num"));

            String savedir = cursor.getString(cursor.getColumnIndex("savedir"));
            String exercisejson = cursor.getString(cursor.getColumnIndex("exercisejson"));
            String deadline = cursor.getString(cursor.getColumnIndex("deadline"));
            videoDownloadInfo = new VideoDownloadInfo(rowVid, duration, filesize, q_num, bitrate, savedir, exercisejson, deadline);
            videoDownloadInfo.setPercent(percent);
            videoDownloadInfo.setFlag(1);
            videoDownloadInfo.setTitle(title);
        }
        cursor.close();
        return videoDownloadInfo;
    }

    //查询已下载的视频
    public LinkedList<VideoDownloadInfo> queryFinished() {
        LinkedList<VideoDownloadInfo> videoDownloadInfos = new LinkedList<>();
        // getWritableDatabase is used even for reads; on first use it creates the file and runs
        // onCreate.
        SQLiteDatabase db = finishedHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select vid,title,duration,filesize,bitrate,q_num,savedir,exercisejson,deadline,percent from videodownloadfinish", null);
        while (cursor.moveToNext()) {
            String vid = cursor.getString(cursor.getColumnIndex("vid"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String duration = cursor.getString(cursor.getColumnIndex("duration"));
            long filesize = cursor.getLong(cursor.getColumnIndex("filesize"));
            int bitrate = cursor.getInt(cursor.getColumnIndex("bitrate"));
            int percent = cursor.getInt(cursor.getColumnIndex("percent"));
            int q_num = cursor.getInt(cursor.getColumnIndex("q_num"));
            String savedir = cursor.getString(cursor.getColumnIndex("savedir"));
            String exercisejson = cursor.getString(cursor.getColumnIndex("exercisejson"));
            String deadline = cursor.getString(cursor.getColumnIndex("deadline"));
            VideoDownloadInfo videoDownloadInfo = new VideoDownloadInfo(vid, duration, filesize, q_num, bitrate, savedir, exercisejson, deadline);
            videoDownloadInfo.setPercent(percent);
            videoDownloadInfo.setTitle(title);
            // Flag 3 marks finished rows, against 1 for in-progress ones.
            videoDownloadInfo.setFlag(3);
            videoDownloadInfos.addLast(videoDownloadInfo);
        }
        cursor.close();
        return videoDownloadInfos;
    }
}
