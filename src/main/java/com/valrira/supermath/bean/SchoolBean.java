/*
 * Holds an int id and a name string, both read-only with no setters.
 */
package com.valrira.supermath.bean;

public class SchoolBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
