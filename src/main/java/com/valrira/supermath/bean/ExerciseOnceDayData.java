/*
 * Holds one result: the int is_done plus counts, rank and credits stored as strings, so only
 * is_done can be tested numerically without parsing.
 */
package com.valrira.supermath.bean;

public class ExerciseOnceDayData {
    private int is_done;
    private String counts;
    private String rank;
    private String credits;

    public int getIs_done() {
        return is_done;
    }

    public String getCounts() {
        return counts;
    }

    public String getRank() {
        return rank;
    }

    public String getCredits() {
        return credits;
    }
}
