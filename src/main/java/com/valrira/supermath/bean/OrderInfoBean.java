/*
 * Holds an order's price string plus two lists: chapters, each with a name and a price, and
 * tickets, each with id, expire_time, filter and val. Every value is a string behind a getter, so
 * any price math needs parsing, and a missing list is null rather than empty.
 */
package com.valrira.supermath.bean;

import java.util.List;

public class OrderInfoBean {
    private String price;
    private List<ChaptersBean> chapters;
    private List<TicketsBean> tickets;

    public String getPrice() {
        return price;
    }

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    public List<TicketsBean> getTickets() {
        return tickets;
    }

    public static class ChaptersBean {
        private String name;
        private String price;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }

    public static class TicketsBean {
        private String id;
        private String expire_time;
        private String filter;
        private String val;

        public String getId() {
            return id;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getFilter() {
            return filter;
        }

        public String getVal() {
            return val;
        }
    }
}
