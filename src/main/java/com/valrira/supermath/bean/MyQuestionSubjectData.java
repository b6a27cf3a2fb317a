/*
 * Holds an int id, a subject string and an int counts, all read-only; the ints read 0 if never
 * set.
 */
package com.valrira.supermath.bean;

public class MyQuestionSubjectData {
    private int id;
    private String subject;
    private int counts;

    public int getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public int getCounts() {
        return counts;
    }
}
