/*
 * Wraps a list of OrderMessageBean entries, each with message text, a create_time string and an
 * int type. Only the list has a setter, so code can replace the whole list while each entry stays
 * read-only.
 */
package com.valrira.supermath.bean;

import java.util.List;

public class MessageBean {
    private List<OrderMessageBean> order_message;

    public List<OrderMessageBean> getOrder_message() {
        return order_message;
    }

    public void setOrder_message(List<OrderMessageBean> order_message) {
        this.order_message = order_message;
    }

    public static class OrderMessageBean {
        private String message;
        private String create_time;
        /**
         * type is an int that reads 0 when never set.
         */
        private int type;

        public String getMessage() {
            return message;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getType() {
            return type;
        }
    }
}
