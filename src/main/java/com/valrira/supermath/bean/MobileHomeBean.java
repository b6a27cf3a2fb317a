/*
 * Holds the content of one home screen response as plain data: four lists of entries and one
 * single chapter record, each typed by one of the inner entity classes declared below. Every
 * member is a bare field with a setter and getter, with no validation, defaults or copying, so
 * whatever a caller stores is exactly what later callers read back. The inner entity classes are
 * non-static, so each of their instances is tied to an enclosing MobileHomeBean object and cannot
 * be created without one. HotsEntity and TemaisEntity declare the same sixteen fields with the
 * same types, yet they are distinct types and cannot be assigned to one another.
 */
package com.valrira.supermath.bean;

import java.util.List;

public class MobileHomeBean {

    /**
     * Stays null until setAds is called, so readers must handle null as well as an empty list.
     */
    private List<AdsEntity> ads;

    /**
     * Holds whatever list reference was passed to setFrees; null until then.
     */
    private List<FreesEntity> frees;

    /**
     * Same null-until-set rule as the other list members.
     */
    private List<HotsEntity> hots;

    /**
     * A single record rather than a list, unlike the other four members; null until
     * setBookable_chapter is called, so callers must check it before reading id or title.
     */
    private Bookable_chapterEntity bookable_chapter;

    /**
     * Its element type has the same fields as HotsEntity but cannot hold HotsEntity objects;
     * entries must be built as TemaisEntity.
     */
    private List<TemaisEntity> temais;

    /**
     * Keeps the caller's list itself, not a copy, so later changes made through that list show up
     * through getAds; passing null clears the member.
     */
    public void setAds(List<AdsEntity> ads) {
        this.ads = ads;
    }

    public void setFrees(List<FreesEntity> frees) {
        this.frees = frees;
    }

    public void setHots(List<HotsEntity> hots) {
        this.hots = hots;
    }

    public void setBookable_chapter(Bookable_chapterEntity bookable_chapter) {
        this.bookable_chapter = bookable_chapter;
    }

    public void setTemais(List<TemaisEntity> temais) {
        this.temais = temais;
    }


    /**
     * Returns the stored reference, so adding to or removing from the returned list changes this
     * object's contents for every other reader.
     */
    public List<AdsEntity> getAds() {
        return ads;
    }

    public List<FreesEntity> getFrees() {
        return frees;
    }

    public List<HotsEntity> getHots() {
        return hots;
    }

    public Bookable_chapterEntity getBookable_chapter() {
        return bookable_chapter;
    }

    public List<TemaisEntity> getTemais() {
        return temais;
    }

    /**
     * One entry of the ads list. All fourteen fields are Strings, including the time, order and
     * status values, so any date or numeric handling has to parse them first. Unset fields stay
     * null.
     */
    public class AdsEntity {
        private String img;
        /**
         * Time values are raw text; comparing two of them as Strings orders them character by
         * character, which matches time order only when both use the same fixed-width format.
         */
        private String create_time;
        private String end_time;
        private String title;
        private String type;
        private String content;
        private String user_device;
        private String sid;
        /**
         * start_time and end_time are stored independently; nothing in this class checks that one
         * comes before the other.
         */
        private String start_time;
        private String update_time;
        private String id;
        private String linkurl;
        /**
         * Kept as text, so sorting entries on it as a String puts "10" before "9"; parse it to a
         * number to get numeric order.
         */
        private String order;
        /**
         * A String here, while flag-like values in FreesEntity are ints, so the two kinds are
         * tested differently.
         */
        private String status;

        public void setImg(String img) {
            this.img = img;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUser_device(String user_device) {
            this.user_device = user_device;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getImg() {
            return img;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getUser_device() {
            return user_device;
        }

        public String getSid() {
            return sid;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getId() {
            return id;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public String getOrder() {
            return order;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * One entry of the frees list, mixing String identifiers with three int fields. favourable,
     * have_buy and islearning are primitives, so an absent value and a stored 0 look the same to
     * readers.
     */
    public class FreesEntity {
        private int favourable;
        private int have_buy;
        /**
         * pl_id, id and cid are separate String identifiers; nothing here links or checks them
         * against one another.
         */
        private String pl_id;
        private String img;
        private int islearning;
        private String id;
        private String title;
        private String cid;

        public void setFavourable(int favourable) {
            this.favourable = favourable;
        }

        public void setHave_buy(int have_buy) {
            this.have_buy = have_buy;
        }

        public void setPl_id(String pl_id) {
            this.pl_id = pl_id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIslearning(int islearning) {
            this.islearning = islearning;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public int getFavourable() {
            return favourable;
        }

        public int getHave_buy() {
            return have_buy;
        }

        public String getPl_id() {
            return pl_id;
        }

        public String getImg() {
            return img;
        }

        public int getIslearning() {
            return islearning;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCid() {
            return cid;
        }
    }

    /**
     * One entry of the hots list. The price and video-count fields are Strings while buyers, posts
     * and have_buy are ints, so arithmetic on the String fields needs parsing first.
     */
    public class HotsEntity {
        private String pic_url;
        private String yprice;
        private String videos;
        private String id;
        /**
         * Adding two of these with + concatenates rather than sums: "12.5" + "12.5" gives
         * "12.512.5", not 25, so parse both first.
         */
        private String price;
        private String total_videos;
        /**
         * buyers, posts and have_buy read 0 until set, the same as a stored 0.
         */
        private int buyers;
        private String title;
        private String mid;
        private int posts;
        private int have_buy;
        private String version;
        /**
         * q_num is held as text even though buyers and posts beside it are ints.
         */
        private String q_num;
        private String sid;
        private String img2;
        private String desc;

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setYprice(String yprice) {
            this.yprice = yprice;
        }

        public void setVideos(String videos) {
            this.videos = videos;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTotal_videos(String total_videos) {
            this.total_videos = total_videos;
        }

        public void setBuyers(int buyers) {
            this.buyers = buyers;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setPosts(int posts) {
            this.posts = posts;
        }

        public void setHave_buy(int have_buy) {
            this.have_buy = have_buy;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setQ_num(String q_num) {
            this.q_num = q_num;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getYprice() {
            return yprice;
        }

        public String getVideos() {
            return videos;
        }

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getTotal_videos() {
            return total_videos;
        }

        public int getBuyers() {
            return buyers;
        }

        public String getTitle() {
            return title;
        }

        public String getMid() {
            return mid;
        }

        public int getPosts() {
            return posts;
        }

        public int getHave_buy() {
            return have_buy;
        }

        public String getVersion() {
            return version;
        }

        public String getQ_num() {
            return q_num;
        }

        public String getSid() {
            return sid;
        }

        public String getImg2() {
            return img2;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * Minimal id and title pair held by the single bookable_chapter member; both stay null until
     * set.
     */
    public class Bookable_chapterEntity {
        private String id;
        private String title;

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * One entry of the temais list with the same field set as HotsEntity; code that handles both
     * must be written for each type or copy values from one to the other field by field.
     */
    public class TemaisEntity {
        private String pic_url;
        private String yprice;
        private String videos;
        private String id;
        /**
         * Text like HotsEntity.price, so the same parse-before-summing rule applies here.
         */
        private String price;
        private String total_videos;
        private int buyers;
        private String title;
        private String mid;
        private int posts;
        /**
         * Like the other ints here, reads 0 until setHave_buy is called.
         */
        private int have_buy;
        private String version;
        private String q_num;
        private String sid;
        private String img2;
        private String desc;

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setYprice(String yprice) {
            this.yprice = yprice;
        }

        public void setVideos(String videos) {
            this.videos = videos;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTotal_videos(String total_videos) {
            this.total_videos = total_videos;
        }

        public void setBuyers(int buyers) {
            this.buyers = buyers;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setPosts(int posts) {
            this.posts = posts;
        }

        public void setHave_buy(int have_buy) {
            this.have_buy = have_buy;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setQ_num(String q_num) {
            this.q_num = q_num;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getYprice() {
            return yprice;
        }

        public String getVideos() {
            return videos;
        }

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getTotal_videos() {
            return total_videos;
        }

        public int getBuyers() {
            return buyers;
        }

        public String getTitle() {
            return title;
        }

        public String getMid() {
            return mid;
        }

        public int getPosts() {
            return posts;
        }

        public int getHave_buy() {
            return have_buy;
        }

        public String getVersion() {
            return version;
        }

        public String getQ_num() {
            return q_num;
        }

        public String getSid() {
            return sid;
        }

        public String getImg2() {
            return img2;
        }

        public String getDesc() {
            return desc;
        }
    }
}
