/*
 * Holds a video's vid, title and img strings behind getters only; each stays null if never set.
 */
package com.valrira.supermath.bean;

public class OndemadVideoBean {
    private String vid; //保利威视频id(pl_id)
    private String title;
    private String img;

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}
