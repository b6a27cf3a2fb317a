/*
 * Declares two empty nested types, FreeBean and HotsBean; neither has fields, so instances carry
 * no data.
 */
package com.valrira.supermath.bean;

public class SubjectData {
    public static class FreeBean {
    }

    public static class HotsBean {
    }
}
