/*
 * Holds an int id, a title string and an int count, all read-only; both ints read 0 if never set.
 */
package com.valrira.supermath.bean;

public class QuestionHistoryCountBean {
    private int id;
    private String title;
    private int count;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }
}
