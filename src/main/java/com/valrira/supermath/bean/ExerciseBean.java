/*
 * Wraps a list of QuestionBean items behind one getter; the list is null if never set.
 */
package com.valrira.supermath.bean;

import java.util.List;

//视频对应的练习题
public class ExerciseBean {
    private List<QuestionBean> questions;

    public List<QuestionBean> getQuestions() {
        return questions;
    }
}
