/*
 * Wraps a single int isorder, which reads 0 until setIsorder is called.
 */
package com.valrira.supermath.bean;

public class VideoIsOrderBean {

    private int isorder;

    public int getIsorder() {
        return isorder;
    }

    public void setIsorder(int isorder) {
        this.isorder = isorder;
    }
}
