/*
 * Holds one goods entry as eight fields set and read through plain accessors. Seven of them are
 * Strings, including price, sell_number and all_number, and only favorite is an int.
 */
package com.valrira.supermath.bean;

public class GoodsDetailDean {
    private String image;
    private String price;
    private String pid;
    /**
     * Kept as text like all_number, so comparing the two numerically needs parsing; as text, "9"
     * sorts after "10".
     */
    private String sell_number;
    private String state;
    private String title;
    private String all_number;
    /**
     * The only primitive field, so it reads 0 when never set, while the String fields read null.
     */
    private int favorite;
    public void setImage(String image) {
        this.image = image;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public void setPid(String pid) {
        this.pid = pid;
    }
    public void setSell_number(String sell_number) {
        this.sell_number = sell_number;
    }
    public void setState(String state) {
        this.state = state;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setAll_number(String all_number) {
        this.all_number = all_number;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getPid() {
        return pid;
    }

    public String getSell_number() {
        return sell_number;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getAll_number() {
        return all_number;
    }

    public int getFavorite() {
        return favorite;
    }
}
