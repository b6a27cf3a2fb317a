/*
 * Carries three read-only values: the int cridits, a token string and a user_id string; cridits
 * reads 0 if never set.
 */
package com.valrira.supermath.bean;

public class LoginResponseBean {
    private int cridits;
    private String token;
    private String user_id;

    public int getCridits() {
        return cridits;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }
}
