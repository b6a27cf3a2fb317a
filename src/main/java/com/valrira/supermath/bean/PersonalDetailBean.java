/*
 * Holds profile details: nick, username, school and region strings plus an int grade, all
 * read-only; grade reads 0 when never set, which cannot be told apart from a real 0.
 */
package com.valrira.supermath.bean;

public class PersonalDetailBean {
    private String nick;
    private String username;
    private String school;
    private String region;
    private int grade;

    public String getNick() {
        return nick;
    }

    public String getUsername() {
        return username;
    }

    public String getSchool() {
        return school;
    }

    public String getRegion() {
        return region;
    }

    public int getGrade() {
        return grade;
    }
}
