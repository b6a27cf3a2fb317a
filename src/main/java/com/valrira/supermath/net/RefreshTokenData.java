/*
 * Holds a token and a csrf value. Setting the token also hands this object to TokenStore, which
 * saves both values, so the csrf value must be set first if it is to be saved with the token.
 */
package com.valrira.supermath.net;

public class RefreshTokenData {
    private String token;
    private String csrf_code_value;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        TokenStore.getTokenStore().setRefreshTokenData(this);
    }

    public String getCsrf_code_value() {
        return csrf_code_value;
    }

    public void setCsrf_code_value(String csrf_code_value) {
        this.csrf_code_value = csrf_code_value;
    }
}
