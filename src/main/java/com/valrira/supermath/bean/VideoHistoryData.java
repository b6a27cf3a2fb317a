/*
 * Read-only record of a video and its chapter, with their ids and titles. Nothing in the class
 * assigns its four fields, so they read null unless filled by reflection, as Gson does when it
 * parses JSON.
 */
package com.valrira.supermath.bean;

public class VideoHistoryData {
    private String chapter_id;
    private String video_id;
    private String chapter_title;
    private String video_title;

    public String getChapter_id() {
        return chapter_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public String getVideo_title() {
        return video_title;
    }
}
