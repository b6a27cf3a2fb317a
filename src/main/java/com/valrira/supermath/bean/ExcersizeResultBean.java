/*
 * Groups a set of summary values with two nested records, VuBean and VideoBean, which are static
 * nested classes reached through getVu and getVideo. Each type only stores what it is given:
 * getters return the field as is and setters replace it, with no parsing, checks or defaults
 * beyond Java's null and 0. The outer correct_rate, defeat, ex, complete, notanswered and
 * islottery are int, while credits and nearly every value in the nested classes are String and a
 * few are typed Object. Arithmetic or branching on these values therefore needs a conversion or a
 * type check first.
 */
package com.valrira.supermath.bean;

//保存习题结果
public class ExcersizeResultBean {

    /**
     * Kept as a String even though most sibling values are int, so parse it before adding or
     * comparing. For example, Integer.parseInt("15") gives 15, while null or non-numeric text
     * throws NumberFormatException.
     */
    private String credits;
    private String tip;
    private String tip_img;
    /**
     * Primitive int: if never set it reads as 0, which cannot be told apart from a set value of 0,
     * and the same holds for the other int fields here.
     */
    private int correct_rate;
    private int defeat;
    /**
     * Like defeat and complete, this int has no range check in its setter, so a negative or any
     * other int value is stored unchanged.
     */
    private int ex;
    private int complete;
    private int notanswered;
    /**
     * Nested records stay null until set, so getVu and getVideo can return null and callers must
     * check before reading their fields.
     */
    private VuBean vu;
    private VideoBean video;
    /**
     * Shares its name with VuBean.islottery, but this one is an int while the nested one is a
     * String, so compare them only after converting one side.
     */
    private int islottery;

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTip_img() {
        return tip_img;
    }

    public void setTip_img(String tip_img) {
        this.tip_img = tip_img;
    }

    public int getCorrect_rate() {
        return correct_rate;
    }

    public void setCorrect_rate(int correct_rate) {
        this.correct_rate = correct_rate;
    }

    public int getDefeat() {
        return defeat;
    }

    public void setDefeat(int defeat) {
        this.defeat = defeat;
    }

    public int getEx() {
        return ex;
    }

    public void setEx(int ex) {
        this.ex = ex;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public int getNotanswered() {
        return notanswered;
    }

    public void setNotanswered(int notanswered) {
        this.notanswered = notanswered;
    }

    public VuBean getVu() {
        return vu;
    }

    /**
     * Same reference rule as setVideo: no copy is made and null is accepted.
     */
    public void setVu(VuBean vu) {
        this.vu = vu;
    }

    public VideoBean getVideo() {
        return video;
    }

    /**
     * Stores the reference passed in, so later changes to that VideoBean object also show through
     * getVideo; null is accepted and clears the record.
     */
    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public int getIslottery() {
        return islottery;
    }

    public void setIslottery(int islottery) {
        this.islottery = islottery;
    }

    /**
     * Static nested class, so it can be created without an ExcersizeResultBean instance. Every
     * field except examid is a String, including wrong, rights, skips, iscomplete and the two
     * timelen fields.
     */
    public static class VuBean {

        private String id;
        private String uid;
        private String sid;
        private String mid;
        private String cid;
        private String video_id;
        private String credits;
        /**
         * Held as text, so these must be parsed before any arithmetic. For example, "3", "7" and
         * "0" parse to 3 + 7 + 0 = 10, while concatenating the Strings directly gives "370".
         */
        private String wrong;
        private String rights;
        private String skips;
        /**
         * Compare as text, for example "1".equals(getIscomplete()), because the type is String and
         * == on Strings compares references, not contents.
         */
        private String iscomplete;
        private String series;
        private String lotterygid;
        private String islottery;
        private String lotid;
        private String islastlottery;
        private String lastlotid;
        /**
         * Times are kept as text in whatever format was supplied. Parse them with a matching
         * formatter before comparing, because text order matches time order only for fixed-width
         * formats.
         */
        private String create_time;
        private String update_time;
        /**
         * Typed Object, so it can hold any value, including null. Check the runtime type with
         * instanceof before casting, or a wrong cast throws ClassCastException.
         */
        private Object examid;
        /**
         * Both time lengths are Strings, so sorting or summing them as text gives wrong results;
         * for example, "90" sorts after "100".
         */
        private String learn_timelen;
        private String question_timelen;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public String getCredits() {
            return credits;
        }

        public void setCredits(String credits) {
            this.credits = credits;
        }

        public String getWrong() {
            return wrong;
        }

        public void setWrong(String wrong) {
            this.wrong = wrong;
        }

        public String getRights() {
            return rights;
        }

        public void setRights(String rights) {
            this.rights = rights;
        }

        public String getSkips() {
            return skips;
        }

        public void setSkips(String skips) {
            this.skips = skips;
        }

        public String getIscomplete() {
            return iscomplete;
        }

        public void setIscomplete(String iscomplete) {
            this.iscomplete = iscomplete;
        }

        public String getSeries() {
            return series;
        }

        public void setSeries(String series) {
            this.series = series;
        }

        public String getLotterygid() {
            return lotterygid;
        }

        public void setLotterygid(String lotterygid) {
            this.lotterygid = lotterygid;
        }

        public String getIslottery() {
            return islottery;
        }

        public void setIslottery(String islottery) {
            this.islottery = islottery;
        }

        public String getLotid() {
            return lotid;
        }

        public void setLotid(String lotid) {
            this.lotid = lotid;
        }

        public String getIslastlottery() {
            return islastlottery;
        }

        public void setIslastlottery(String islastlottery) {
            this.islastlottery = islastlottery;
        }

        public String getLastlotid() {
            return lastlotid;
        }

        public void setLastlotid(String lastlotid) {
            this.lastlotid = lastlotid;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public Object getExamid() {
            return examid;
        }

        public void setExamid(Object examid) {
            this.examid = examid;
        }

        public String getLearn_timelen() {
            return learn_timelen;
        }

        public void setLearn_timelen(String learn_timelen) {
            this.learn_timelen = learn_timelen;
        }

        public String getQuestion_timelen() {
            return question_timelen;
        }

        public void setQuestion_timelen(String question_timelen) {
            this.question_timelen = question_timelen;
        }
    }

    /**
     * Static nested class holding video details. Like VuBean, it keeps numeric-looking values such
     * as timelen, credits, plays and q_num as Strings, and five of its fields are typed Object.
     */
    public static class VideoBean {

        private String id;
        private String sid;
        private String mid;
        private String cid;
        private String cc_id;
        private String title;
        private String cc_category;
        /**
         * Stored exactly as given with no format check, so callers must handle null or empty text
         * before use.
         */
        private String videourl;
        private String timelen;
        private Object copyright;
        private String description;
        private String keywords;
        private String credits;
        private String lock_credits;
        private String ques_credits;
        private String pic_url;
        private String plays;
        private String disorder;
        /**
         * A String here, unlike the int q_num in CJKTVideo, so values copied between the two need
         * Integer.parseInt or String.valueOf.
         */
        private String q_num;
        private String questions;
        /**
         * Like iscomplete in VuBean, these is-prefixed values and status are Strings. Call equals
         * on a literal, for example "1".equals(getIsdel()), so that a null field yields false
         * instead of a NullPointerException.
         */
        private String isdel;
        private String istry;
        private String isexercise;
        private String status;
        /**
         * One of the five Object fields; like examid, check it with instanceof before casting.
         */
        private Object last_playtime;
        private String create_time;
        private String update_time;
        /**
         * Also a String in CJKTVideo, so values can be compared between the two with equals.
         */
        private String pl_id;
        private String isfree;
        /**
         * Typed Object, while the neighbouring pic_url is a String, so neither can be assigned to
         * the other without a cast or conversion.
         */
        private Object img;
        private String file;
        private Object freeorder;
        private String like;
        /**
         * The last Object field; different instances may hold values of different runtime types
         * here, so each read needs its own type check.
         */
        private Object difficulty;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCc_id() {
            return cc_id;
        }

        public void setCc_id(String cc_id) {
            this.cc_id = cc_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCc_category() {
            return cc_category;
        }

        public void setCc_category(String cc_category) {
            this.cc_category = cc_category;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getTimelen() {
            return timelen;
        }

        public void setTimelen(String timelen) {
            this.timelen = timelen;
        }

        public Object getCopyright() {
            return copyright;
        }

        public void setCopyright(Object copyright) {
            this.copyright = copyright;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getCredits() {
            return credits;
        }

        public void setCredits(String credits) {
            this.credits = credits;
        }

        public String getLock_credits() {
            return lock_credits;
        }

        public void setLock_credits(String lock_credits) {
            this.lock_credits = lock_credits;
        }

        public String getQues_credits() {
            return ques_credits;
        }

        public void setQues_credits(String ques_credits) {
            this.ques_credits = ques_credits;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getPlays() {
            return plays;
        }

        public void setPlays(String plays) {
            this.plays = plays;
        }

        public String getDisorder() {
            return disorder;
        }

        public void setDisorder(String disorder) {
            this.disorder = disorder;
        }

        public String getQ_num() {
            return q_num;
        }

        public void setQ_num(String q_num) {
            this.q_num = q_num;
        }

        public String getQuestions() {
            return questions;
        }

        public void setQuestions(String questions) {
            this.questions = questions;
        }

        public String getIsdel() {
            return isdel;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public String getIstry() {
            return istry;
        }

        public void setIstry(String istry) {
            this.istry = istry;
        }

        public String getIsexercise() {
            return isexercise;
        }

        public void setIsexercise(String isexercise) {
            this.isexercise = isexercise;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getLast_playtime() {
            return last_playtime;
        }

        public void setLast_playtime(Object last_playtime) {
            this.last_playtime = last_playtime;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getPl_id() {
            return pl_id;
        }

        public void setPl_id(String pl_id) {
            this.pl_id = pl_id;
        }

        public String getIsfree() {
            return isfree;
        }

        public void setIsfree(String isfree) {
            this.isfree = isfree;
        }

        public Object getImg() {
            return img;
        }

        public void setImg(Object img) {
            this.img = img;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public Object getFreeorder() {
            return freeorder;
        }

        public void setFreeorder(Object freeorder) {
            this.freeorder = freeorder;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public Object getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(Object difficulty) {
            this.difficulty = difficulty;
        }
    }
}
