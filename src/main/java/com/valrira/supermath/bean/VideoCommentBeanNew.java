/*
 * Pairs a list of DataBean entries with a PageBean holding an int total. DataBean extends
 * DiscussReplyBean.DataBean and adds nothing, so every field and setter it has comes from that
 * parent.
 */
package com.valrira.supermath.bean;

import java.util.List;

public class VideoCommentBeanNew {
    private List<DataBean> data;
    private PageBean page;

    public List<DataBean> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    //评论与回复的字段相同
    public static class DataBean extends DiscussReplyBean.DataBean {
    }

    public static class PageBean {
        private int total;

        public int getTotal() {
            return total;
        }
    }
}
