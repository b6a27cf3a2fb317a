/*
 * Serves only as the namespace for DataBean, a read-only record of title, content, end_time and
 * img strings; the outer class declares no fields of its own.
 */
package com.valrira.supermath.bean;

public class AdsData {
    public static class DataBean {
        private String title;
        private String content;
        private String end_time;
        private String img;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getImg() {
            return img;
        }
    }
}
