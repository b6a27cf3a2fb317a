/*
 * Holds one video download's details and progress. The eight-argument constructor fixes the id,
 * duration, size, q_num, bitrate, folder, exercise JSON and deadline, which then have getters
 * only. Title, percent and flag start as null or zero and are the only values that setters can
 * change later, as the download moves on.
 */
package com.valrira.supermath.bean;

public class VideoDownloadInfo {
    private String vid; //保利威视频id(pl_id)
    private String title;
    private String duration;
    private long filesize;
    private int bitrate;
    private int q_num;
    private String savedir;
    private String exerciseJson;
    private String deadline;
    private int percent;
    private int flag;

    /**
     * The no-argument form leaves every reference field null and every number zero.
     */
    public VideoDownloadInfo() {
    }

    /**
     * The argument order differs from the field order: q_num comes fourth and bitrate fifth, so
     * two swapped ints here still compile but store the wrong values.
     */
    public VideoDownloadInfo(String vid, String duration, long filesize, int q_num, int bitrate, String savedir, String exerciseJson, String deadline) {
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.q_num = q_num;
        this.bitrate = bitrate;
        this.savedir = savedir;
        this.exerciseJson = exerciseJson;
        this.deadline = deadline;
    }

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getQ_num() {
        return q_num;
    }

    public String getSavedir() {
        return savedir;
    }

    public String getExerciseJson() {
        return exerciseJson;
    }

    public String getDeadline() {
        return deadline;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
