/*
 * Holds a cart as a user id plus one ContentsBean, which keeps two lists, chapters and packages.
 * Both lists share the ChaptersBean element type, so one entry could sit in either list; its
 * is_package value is not checked against the list it is in. All accessors store and return
 * references directly, with no copying. The nested classes are static, so they can be created
 * without an enclosing ShoppingCartBean.
 */
package com.valrira.supermath.bean;

import java.util.List;

public class ShoppingCartBean {

    private String uid;
    /**
     * Null until setContents is called, so callers must check it before reaching chapters or
     * packages.
     */
    private ContentsBean contents;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public ContentsBean getContents() {
        return contents;
    }

    public void setContents(ContentsBean contents) {
        this.contents = contents;
    }

    public static class ContentsBean {
        private List<ChaptersBean> chapters;
        /**
         * Uses ChaptersBean as well, not a separate package type; unset, it is null like chapters.
         */
        private List<ChaptersBean> packages;

        public List<ChaptersBean> getChapters() {
            return chapters;
        }

        public void setChapters(List<ChaptersBean> chapters) {
            this.chapters = chapters;
        }

        public List<ChaptersBean> getPackages() {
            return packages;
        }

        public void setPackages(List<ChaptersBean> packages) {
            this.packages = packages;
        }

        public static class ChaptersBean {
            /**
             * The only constructor, so every ChaptersBean must be built with all fourteen values;
             * declaring it removes the no-argument form. Parameter order differs from field order
             * and mixes String and int, so swapping two same-typed arguments, such as id and price
             * or count and videos, still compiles and silently stores the wrong values.
             */
            public ChaptersBean(String total_videos, String sname, String id, int qty, String price, String img, String name, int is_package, int yprice, String cids, int count, int videos, int q_num, int expire_day) {
                this.total_videos = total_videos;
                this.sname = sname;
                this.id = id;
                this.qty = qty;
                this.price = price;
                this.img = img;
                this.name = name;
                this.is_package = is_package;
                this.yprice = yprice;
                this.cids = cids;
                this.count = count;
                this.videos = videos;
                this.q_num = q_num;
                this.expire_day = expire_day;
            }

            /**
             * yprice is an int while price is a String, so comparing them needs price parsed
             * first: price "30" against yprice 40 only compares once "30" becomes 30.
             */
            private int yprice;
            private String cids;
            private int count;
            /**
             * videos is an int here while total_videos below is a String, so the two cannot be
             * compared directly.
             */
            private int videos;
            private int q_num;
            private int expire_day;

            private String total_videos;
            private String sname;
            private String id;
            /**
             * qty and count are separate ints; nothing in this class keeps them in step.
             */
            private int qty;
            private String price;
            private String img;
            private String name;
            private int is_package;

            public int getYprice() {
                return yprice;
            }

            public void setYprice(int yprice) {
                this.yprice = yprice;
            }

            public String getCids() {
                return cids;
            }

            public void setCids(String cids) {
                this.cids = cids;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getVideos() {
                return videos;
            }

            public void setVideos(int videos) {
                this.videos = videos;
            }

            public int getQ_num() {
                return q_num;
            }

            public void setQ_num(int q_num) {
                this.q_num = q_num;
            }

            public int getExpire_day() {
                return expire_day;
            }

            public void setExpire_day(int expire_day) {
                this.expire_day = expire_day;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getQty() {
                return qty;
            }

            public void setQty(int qty) {
                this.qty = qty;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getIs_package() {
                return is_package;
            }

            public void setIs_package(int is_package) {
                this.is_package = is_package;
            }

            public String getTotal_videos() {
                return total_videos;
            }

            public void setTotal_videos(String total_videos) {
                this.total_videos = total_videos;
            }

            public String getSname() {
                return sname;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }
        }
    }
}
