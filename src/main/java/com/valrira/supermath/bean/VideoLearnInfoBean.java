/*
 * Holds only an empty nested ModulesBean type, with no fields or methods.
 */
package com.valrira.supermath.bean;

public class VideoLearnInfoBean {
    public static class ModulesBean {
    }
}
