/*
 * Holds one order as five read-only strings: id, title, price, create_time and status. Because
 * price and status are text, comparing or summing them needs parsing first.
 */
package com.valrira.supermath.bean;

public class OrderBean {
    private String id;
    private String title;
    private String price;
    private String create_time;
    private String status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getStatus() {
        return status;
    }
}
