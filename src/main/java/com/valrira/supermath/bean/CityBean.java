/*
 * Holds a single name string, readable only through its getter; nothing in the class assigns it.
 */
package com.valrira.supermath.bean;

public class CityBean {
    private String name;

    public String getName() {
        return name;
    }
}
