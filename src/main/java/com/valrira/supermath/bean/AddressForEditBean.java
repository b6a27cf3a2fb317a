/*
 * Holds one address record as fourteen String fields, each reached through a plain setter and
 * getter with no checks or conversion, so every field stays null until its setter runs or a parser
 * fills it. Ids such as id, user_id, province_id, city_id and area_id are kept as text, so numeric
 * comparison needs parsing first.
 */
package com.valrira.supermath.bean;

import com.google.gson.annotations.SerializedName;

public class AddressForEditBean {
    private String area_name;
    private String address;
    private String mobile;
    private String area_id;
    private String realname;
    private String province_name;
    private String zipcode;
    /**
     * Gson maps the JSON key default onto defaultX through this annotation, because default is a
     * Java keyword and cannot name a field. Renaming defaultX leaves the mapping intact, but
     * removing the annotation makes Gson look for a key named defaultX instead.
     */
    @SerializedName("default")
    private String defaultX;
    private String city_name;
    private String user_id;
    private String province_id;
    private String street;
    private String id;
    private String city_id;

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * Takes the value as a String, so code testing it must compare text rather than a boolean or
     * int.
     */
    public void setDefaultX(String defaultX) {
        this.defaultX = defaultX;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getRealname() {
        return realname;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getDefaultX() {
        return defaultX;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getStreet() {
        return street;
    }

    public String getId() {
        return id;
    }

    public String getCity_id() {
        return city_id;
    }


}
