/*
 * Contains only an empty nested ModulesBean; neither class declares fields, so instances carry no
 * data.
 */
package com.valrira.supermath.bean;

public class ModuleQuestionInfoBean {
    public static class ModulesBean {
    }
}
