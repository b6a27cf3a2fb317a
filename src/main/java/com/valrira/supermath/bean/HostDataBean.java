/*
 * Groups three lists, ads, frees and hots, each with its own nested read-only type. AdsBean alone
 * adds a local int, resId, initialised to -1. The free and hot items carry an id, a title and an
 * image string, and frees also carry pl_id.
 */
package com.valrira.supermath.bean;

import java.util.List;

public class HostDataBean {
    private List<AdsBean> ads;
    private List<FreesBean> frees;
    private List<HotsBean> hots;

    public List<AdsBean> getAds() {
        return ads;
    }

    public List<FreesBean> getFrees() {
        return frees;
    }

    public List<HotsBean> getHots() {
        return hots;
    }

    /**
     * One ad with id, type, img and linkurl strings plus the local resId.
     */
    public static class AdsBean {
        private String id;
        private String type;
        private String img;
        private String linkurl;
        /**
         * No setter exists, so this class never changes resId after construction; it keeps -1
         * unless set by reflection.
         */
        private int resId = -1; //本地图片资源，-1时显示网络图片img

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getImg() {
            return img;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public int getResId() {
            return resId;
        }
    }

    /**
     * Free item; pl_id is a separate id string kept apart from id.
     */
    public static class FreesBean {
        private String id;
        private String pl_id;
        private String title;
        private String img;

        public String getId() {
            return id;
        }

        public String getPl_id() {
            return pl_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * Hot item with id, title and pic_url strings.
     */
    public static class HotsBean {
        private String id;
        private String title;
        private String pic_url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic_url() {
            return pic_url;
        }
    }
}
