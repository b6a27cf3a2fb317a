/*
 * Holds a package title and its list of CoursesBean entries, each with title, img, videos and
 * q_num strings. Counts are text here, so totalling them across courses needs parsing, and unset
 * values stay null.
 */
package com.valrira.supermath.bean;

import java.util.List;

public class PackageDetailBean {
    private String title;
    private List<CoursesBean> courses;

    public String getTitle() {
        return title;
    }

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public static class CoursesBean {
        private String title;
        private String img;
        private String videos;
        private String q_num;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getVideos() {
            return videos;
        }

        public String getQ_num() {
            return q_num;
        }
    }
}
