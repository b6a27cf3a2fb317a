/*
 * Holds one address record behind getters only: contact and location strings, a string bound to
 * the JSON key default, and a PlaceBean each for province, city and area. With no setters, Gson
 * fills the fields reflectively, and a key absent from the JSON leaves its field null.
 */
package com.valrira.supermath.bean;

import com.google.gson.annotations.SerializedName;

public class AddressBean {
    private String id;
    private String realname;
    private String mobile;
    private String street;
    private String address;
    private String zipcode;
    /**
     * default is a Java keyword and cannot name a field, so the field is defaultX and this
     * annotation maps it to the default key for both reading and writing.
     */
    @SerializedName("default")
    private String defaultX;
    private PlaceBean province;
    private PlaceBean city;
    private PlaceBean area;

    public String getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getDefaultX() {
        return defaultX;
    }

    public PlaceBean getProvince() {
        return province;
    }

    public PlaceBean getCity() {
        return city;
    }

    public PlaceBean getArea() {
        return area;
    }

    /**
     * A place reduced to an id string and a name string; AddressForGiftBean reuses it as well.
     */
    public static class PlaceBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
