/*
 * Describes a last-watched video: int fields have, position, chapter_id and video_id, a title, and
 * an AdBean with image and link. The ints read 0 when never set, so a 0 cannot be told apart from
 * an unset value.
 */
package com.valrira.supermath.bean;

public class LastVideoSeeData {
    private int have;
    private int position;
    private int chapter_id;
    private int video_id;
    private String video_title;
    private AdBean ad;

    public int getHave() {
        return have;
    }

    public int getPosition() {
        return position;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public int getVideo_id() {
        return video_id;
    }

    public String getVideo_title() {
        return video_title;
    }

    public AdBean getAd() {
        return ad;
    }

    /**
     * AdBean is null when the ad was never set, so check it before reading img or linkurl.
     */
    public static class AdBean {
        private String img;
        private String linkurl;

        public String getImg() {
            return img;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
