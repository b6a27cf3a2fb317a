/*
 * Holds a CSRF name and token pair as two Strings with plain accessors.
 */
package com.valrira.supermath.bean;

public class CsrfTokenBean {
    private String csrf_name;
    private String csrf_token;

    public String getCsrf_name() {
        return csrf_name;
    }

    public void setCsrf_name(String csrf_name) {
        this.csrf_name = csrf_name;
    }

    public String getCsrf_token() {
        return csrf_token;
    }

    public void setCsrf_token(String csrf_token) {
        this.csrf_token = csrf_token;
    }

    @Override
    public String toString() {
        // Labels the output CsrfTokenData rather than the class name and wraps each value in
        // single quotes, printing null for an unset field.
        return "CsrfTokenData{" +
                "csrf_name='" + csrf_name + '\'' +
                ", csrf_token='" + csrf_token + '\'' +
                '}';
    }
}
