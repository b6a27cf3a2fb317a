/*
 * Groups four lists: versions, each with its own nested list of grades, then courses, packages and
 * modules. Every type here is read-only through getters, so values arrive only by reflective
 * filling. A list whose key is missing stays null rather than empty, so callers must null-check
 * before iterating.
 */
package com.valrira.supermath.bean;

import java.util.List;

public class ChapterData {
    private List<VersionsBean> versions;
    private List<CourseBean> course;
    /**
     * PagckageBean declares no fields, so each element of this list carries no data and only the
     * list's size is informative.
     */
    private List<PagckageBean> packages;
    private List<ModulesBean> modules;

    public List<VersionsBean> getVersions() {
        return versions;
    }

    public List<CourseBean> getCourse() {
        return course;
    }

    public List<PagckageBean> getPackages() {
        return packages;
    }

    public List<ModulesBean> getModules() {
        return modules;
    }

    /**
     * One version with an int id, a name and its grades, making a two-level tree in which versions
     * contain grades.
     */
    public static class VersionsBean {
        private int id;
        private String name;
        private List<GradesBean> grades;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<GradesBean> getGrades() {
            return grades;
        }

        public static class GradesBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    /**
     * One course entry; its ids, prices and counts are all strings, so arithmetic or numeric
     * sorting needs parsing first, and only buyers is numeric.
     */
    public static class CourseBean {
        private String id;
        private String cid;
        private String sid;
        private String mid;
        private String title;
        private String pic_url;
        private String videos;
        private String total_videos;
        private String q_num;
        private String price;
        private String yprice;
        private String version;
        /**
         * buyers reads 0 when never set, which cannot be told apart from a real count of 0.
         */
        private int buyers;

        public String getId() {
            return id;
        }

        public String getCid() {
            return cid;
        }

        public String getSid() {
            return sid;
        }

        public String getMid() {
            return mid;
        }

        public String getTitle() {
            return title;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getVideos() {
            return videos;
        }

        public String getTotal_videos() {
            return total_videos;
        }

        public String getQ_num() {
            return q_num;
        }

        public String getPrice() {
            return price;
        }

        public String getYprice() {
            return yprice;
        }

        public String getVersion() {
            return version;
        }

        public int getBuyers() {
            return buyers;
        }
    }

    /**
     * Has no fields, so its instances carry no data.
     */
    public static class PagckageBean {
    }

    /**
     * A module with an int id and a name string.
     */
    public static class ModulesBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
