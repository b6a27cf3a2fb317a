/*
 * Serves only as the namespace for DataBean, a read-only record of title, description, create_time
 * and image strings; the outer class declares no fields of its own.
 */
package com.valrira.supermath.bean;

public class NewsDataBean {
    public static class DataBean {
        private String title;
        private String description;
        private String create_time;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getImage() {
            return image;
        }
    }
}
