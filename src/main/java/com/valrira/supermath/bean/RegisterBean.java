/*
 * Holds one token string, read through a getter and null until set.
 */
package com.valrira.supermath.bean;

public class RegisterBean {
    private String token;

    public String getToken() {
        return token;
    }
}
