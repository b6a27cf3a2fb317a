/*
 * Describes one video course: text details, price and count strings, int status values, a list of
 * VideosBean, a nested ExerciseBean and a TryVideoBean. The nested ExerciseBean is its own type,
 * separate from the top-level ExerciseBean that holds questions, so code using both must qualify
 * the name. Outer fields are read-only; only VideosBean has setters, for like, dateline and liked,
 * so those are the values code changes in place after mapping.
 */
package com.valrira.supermath.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class VideoDetailBean {
    private String title;
    private String pic_url;
    private String desc;
    private String author;
    /**
     * price and yprice are strings, so any comparison or computation needs parsing first.
     */
    private String price;
    private String yprice;
    private String star;
    private String video_num;
    private String total_video_num;
    private String question_num;
    /**
     * The ints from buyer_num through complete_question read 0 when absent, so a 0 in is_buy or
     * in_cart cannot be told apart from a missing value.
     */
    private int buyer_num;
    private int is_buy;
    private int last_study;
    private int in_cart;
    private int user_star;
    private int complete_video;
    private int complete_question;
    private List<VideosBean> videos;
    /**
     * This type resolves to the nested VideoDetailBean.ExerciseBean below, not the top-level class
     * of the same name, because a member type shadows a same-named type from the package.
     */
    private ExerciseBean exercise;
    private TryVideoBean try_video;

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getDesc() {
        return desc;
    }

    public String getAuthor() {
        return author;
    }

    public String getPrice() {
        return price;
    }

    public String getYprice() {
        return yprice;
    }

    public String getStar() {
        return star;
    }

    public String getVideo_num() {
        return video_num;
    }

    public String getTotal_video_num() {
        return total_video_num;
    }

    public String getQuestion_num() {
        return question_num;
    }

    public int getBuyer_num() {
        return buyer_num;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public int getLast_study() {
        return last_study;
    }

    public int getIn_cart() {
        return in_cart;
    }

    public int getUser_star() {
        return user_star;
    }

    public int getComplete_video() {
        return complete_video;
    }

    public int getComplete_question() {
        return complete_question;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public ExerciseBean getExercise() {
        return exercise;
    }

    public TryVideoBean getTry_video() {
        return try_video;
    }

    /**
     * Holds an exercise id, a q_num string and the do value, all strings.
     */
    public static class ExerciseBean {
        private String id;
        private String q_num;
        /**
         * do is a Java keyword, so the field is named doX and this annotation maps it to the do
         * key for both reading and writing.
         */
        @SerializedName("do")
        private String doX;

        public String getId() {
            return id;
        }

        public String getQ_num() {
            return q_num;
        }

        public String getDoX() {
            return doX;
        }
    }

    /**
     * Carries only the pl_id string of the trial video; try_video is null when it was never set.
     */
    public static class TryVideoBean {
        private String pl_id;

        public String getPl_id() {
            return pl_id;
        }
    }

    /**
     * One video entry with ids, text, progress and credit strings plus two ints. like, dateline
     * and liked have setters, so an entry can be updated in place without being rebuilt.
     */
    public static class VideosBean {
        private String vid;
        /**
         * vid and pl_id are stored as two separate id strings.
         */
        private String pl_id;
        private String title;
        private String img;
        private String desc;
        private String isfree;
        private String is_complete;
        private String last_position;
        private String question_num;
        private String rate_rate;
        private String user_credits;
        private String total_cridits;
        private String like;
        private String dateline;
        /**
         * liked and complete_question are ints and read 0 if never set.
         */
        private int liked;
        private int complete_question;

        public String getVid() {
            return vid;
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

        public String getDesc() {
            return desc;
        }

        public String getIsfree() {
            return isfree;
        }

        public String getIs_complete() {
            return is_complete;
        }

        public String getLast_position() {
            return last_position;
        }

        public String getQuestion_num() {
            return question_num;
        }

        public String getRate_rate() {
            return rate_rate;
        }

        public String getUser_credits() {
            return user_credits;
        }

        public String getTotal_cridits() {
            return total_cridits;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public int getLiked() {
            return liked;
        }

        public void setLiked(int liked) {
            this.liked = liked;
        }

        public int getComplete_question() {
            return complete_question;
        }
    }
}
