/*
 * Holds an address record: contact name and mobile, ids and names for province, city and area,
 * street, full address, zip code and a default flag. The class has only setters, so its fields can
 * be filled but nothing here reads them back.
 */
package com.valrira.supermath.bean;

public class Address {
    private String id;
    private String realname;
    private String mobile;
    /**
     * Each region level keeps an id and a name that are set independently, so nothing in this
     * class keeps them matched.
     */
    private String province_id;
    private String province_name;
    private String city_id;
    private String city_name;
    private String area_id;
    private String area_name;
    private String street;
    private String address;
    private String zipcode;
    /**
     * Stored as an int, and nothing in this class gives its values a meaning.
     */
    private int isDefault;

    public void setId(String id) {
        this.id = id;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
