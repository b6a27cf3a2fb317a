/*
 * Holds a single name string behind a getter, and nothing in the class sets it.
 */
package com.valrira.supermath.bean;

public class ProviceBean {
    private String name;

    public String getName() {
        return name;
    }
}
