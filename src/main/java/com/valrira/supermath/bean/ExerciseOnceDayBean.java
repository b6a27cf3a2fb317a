/*
 * Wraps a single list of QuestionBean with plain accessors; the list is null until set.
 */
package com.valrira.supermath.bean;

import java.util.List;

//每日一练的某一天对应的所有题目
public class ExerciseOnceDayBean {
    private List<QuestionBean> exercises;

    public List<QuestionBean> getExercises() {
        return exercises;
    }

    public void setExercises(List<QuestionBean> exercises) {
        this.exercises = exercises;
    }
}
