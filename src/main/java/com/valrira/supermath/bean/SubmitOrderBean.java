/*
 * Holds one int id, read-only, which is 0 when never set.
 */
package com.valrira.supermath.bean;

public class SubmitOrderBean {
    private int id;

    public int getId() {
        return id;
    }
}
