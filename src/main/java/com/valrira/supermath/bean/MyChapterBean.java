/*
 * Wraps a list of CourseBean entries with cid, sid, title and pic_url strings; this CourseBean is
 * a smaller type of its own, distinct from ChapterData.CourseBean, so the two cannot be swapped.
 */
package com.valrira.supermath.bean;

import java.util.List;

public class MyChapterBean {
    private List<CourseBean> course;

    public List<CourseBean> getCourse() {
        return course;
    }

    public static class CourseBean {
        private String cid;
        private String sid;
        private String title;
        private String pic_url;

        public String getCid() {
            return cid;
        }

        public String getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }

        public String getPic_url() {
            return pic_url;
        }
    }
}
