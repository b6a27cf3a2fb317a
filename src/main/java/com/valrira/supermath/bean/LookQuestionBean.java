/*
 * Pairs an int total with a list of QuestionBean; total is stored apart from the list's own size.
 */
package com.valrira.supermath.bean;

import java.util.List;

//做过的习题（分页）
public class LookQuestionBean {
    private int total;
    private List<QuestionBean> questions;

    public int getTotal() {
        return total;
    }

    public List<QuestionBean> getQuestions() {
        return questions;
    }
}
