/*
 * Declares an empty class with no fields, methods or nested types, so instances carry no data.
 */
package com.valrira.supermath.bean;

public class ModuleDoQuestionBean {
}
