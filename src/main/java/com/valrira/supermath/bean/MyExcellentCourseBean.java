/*
 * Holds one course entry as a plain mutable bean: nine string fields, each with a getter and a
 * setter, and no nested types. Because every field has a setter, code can build and fill it
 * directly instead of relying on mapping alone. Counts and prices such as buyCount, price and
 * yprice are strings, so showing or comparing them as numbers requires parsing, and any field not
 * set stays null.
 */
package com.valrira.supermath.bean;

public class MyExcellentCourseBean {
    private String id;
    private String sid;
    private String title;
    private String imgUrl;
    private String video;
    private String test;
    private String buyCount;
    private String price;
    private String yprice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getYprice() {
        return yprice;
    }

    public void setYprice(String yprice) {
        this.yprice = yprice;
    }
}
