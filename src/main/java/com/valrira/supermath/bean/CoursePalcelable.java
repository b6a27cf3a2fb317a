/*
 * Holds course fields as a mutable Android Parcelable so a course can be handed between
 * components. writeToParcel and the Parcel constructor must handle the same ten fields in the same
 * order, because a Parcel is read back by position and not by name. CREATOR links the two for the
 * platform.
 */
package com.valrira.supermath.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CoursePalcelable implements Parcelable {
    private String id;
    private String sid;
    private String mid;
    private String title;
    private String pic_url;
    private String total_videos;
    private String q_num;
    private String price;
    private String y_price;
    private int buyers;

    /**
     * No-arg constructor for building an instance through setters; every string starts null and
     * buyers starts at 0.
     */
    public CoursePalcelable() {
    }

    /**
     * Reads nine strings and then the int buyers, in exactly the order writeToParcel writes them;
     * adding or reordering a read without the matching write shifts each later value into the
     * wrong field.
     */
    protected CoursePalcelable(Parcel in) {
        id = in.readString();
        sid = in.readString();
        mid = in.readString();
        title = in.readString();
        pic_url = in.readString();
        total_videos = in.readString();
        q_num = in.readString();
        price = in.readString();
        y_price = in.readString();
        buyers = in.readInt();
    }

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

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getTotal_videos() {
        return total_videos;
    }

    public void setTotal_videos(String total_videos) {
        this.total_videos = total_videos;
    }

    public String getQ_num() {
        return q_num;
    }

    public void setQ_num(String q_num) {
        this.q_num = q_num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getY_price() {
        return y_price;
    }

    public void setY_price(String y_price) {
        this.y_price = y_price;
    }

    public int getBuyers() {
        return buyers;
    }

    public void setBuyers(int buyers) {
        this.buyers = buyers;
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object that needs flagging.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id through y_price as strings, then buyers; a null string is written as null and read
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(sid);
        dest.writeString(mid);
        dest.writeString(title);
        dest.writeString(pic_url);
        dest.writeString(total_videos);
        dest.writeString(q_num);
        dest.writeString(price);
        dest.writeString(y_price);
        dest.writeInt(buyers);
    }

    /**
     * The platform uses this to rebuild instances from a Parcel and to allocate typed arrays; it
     * has to stay public static final and keep the name CREATOR.
     */
    public static final Creator<CoursePalcelable> CREATOR = new Creator<CoursePalcelable>() {
        @Override
        public CoursePalcelable createFromParcel(Parcel in) {
            return new CoursePalcelable(in);
        }

        @Override
        public CoursePalcelable[] newArray(int size) {
            return new CoursePalcelable[size];
        }
    };
}
