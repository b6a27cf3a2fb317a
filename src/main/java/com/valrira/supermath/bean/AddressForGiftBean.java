/*
 * Holds a shorter address than AddressBean, with no street or zipcode and with the default key
 * read as an int, and reuses AddressBean.PlaceBean for province, city and area.
 */
package com.valrira.supermath.bean;

import com.google.gson.annotations.SerializedName;

public class AddressForGiftBean {
    private String id;
    private String realname;
    private String mobile;
    private String address;
    /**
     * Binds the keyword-named key default to defaultX; as a primitive int it reads 0 when the key
     * is absent, never null.
     */
    @SerializedName("default")
    private int defaultX;
    private AddressBean.PlaceBean province;
    private AddressBean.PlaceBean city;
    private AddressBean.PlaceBean area;

    public String getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public int getDefaultX() {
        return defaultX;
    }

    public AddressBean.PlaceBean getProvince() {
        return province;
    }

    public AddressBean.PlaceBean getCity() {
        return city;
    }

    public AddressBean.PlaceBean getArea() {
        return area;
    }
}
