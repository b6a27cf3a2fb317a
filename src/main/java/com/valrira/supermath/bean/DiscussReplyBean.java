/*
 * Models a list of discussion entries. Each DataBean holds author fields, a nested LevelBean, a
 * ToInfoBean naming the entry it points at, the content and like values. Only like and is_like
 * have setters, so they are the two values code can change after mapping.
 * VideoCommentBeanNew.DataBean extends DataBean and shares all of it.
 */
package com.valrira.supermath.bean;

import java.util.List;

public class DiscussReplyBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One entry; every field except the two nested objects is a string.
     */
    public static class DataBean {
        private String id;
        private String avatar;
        private String nick;
        private String create_time;
        private LevelBean level;
        private String isdel;
        /**
         * to_info is null whenever it was never set, so calling getNick on it needs a null check
         * first.
         */
        private ToInfoBean to_info;
        private String content;
        /**
         * like and is_like are strings, not a number and a boolean, so an update through the
         * setters writes text back, for example a count of "3" becoming "4".
         */
        private String like;
        private String is_like;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick() {
            return nick;
        }

        public String getCreate_time() {
            return create_time;
        }

        public LevelBean getLevel() {
            return level;
        }

        public String getIsdel() {
            return isdel;
        }

        public ToInfoBean getTo_info() {
            return to_info;
        }

        public String getContent() {
            return content;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        /**
         * A level with its own id and name strings.
         */
        public static class LevelBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Holds only the nick of the entry being answered.
         */
        public static class ToInfoBean {
            private String nick;

            public String getNick() {
                return nick;
            }
        }
    }
}
