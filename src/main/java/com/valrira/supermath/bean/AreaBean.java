/*
 * Holds a single name string, exposed read-only with no setter.
 */
package com.valrira.supermath.bean;

public class AreaBean {
    private String name;

    public String getName() {
        return name;
    }
}
