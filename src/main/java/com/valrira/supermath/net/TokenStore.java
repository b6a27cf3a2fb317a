/*
 * Singleton that loads the token pair from SharedPreferences on first use and writes it back each
 * time it is replaced. init must run before any other call, because preferences is null until
 * then; init also drops the cached pair so that the next read reloads it. getToken and
 * getCsrfToken go through getRefreshTokenData and so trigger that load.
 */
package com.valrira.supermath.net;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录凭证：token保存在"Login"配置的"token"中（各页面从那里读取），csrf值保存在"csrf"中，重启后仍在
 */
public class TokenStore {
    private static final TokenStore tokenStore = new TokenStore();
    private SharedPreferences preferences;
    private RefreshTokenData refreshTokenData;

    public static TokenStore getTokenStore() {
        return tokenStore;
    }

    public static void init(Context context) {
        tokenStore.preferences = context.getApplicationContext().getSharedPreferences("Login", Context.MODE_PRIVATE);
        tokenStore.refreshTokenData = null;
    }

    public RefreshTokenData getRefreshTokenData() {
        if (refreshTokenData == null) {
            refreshTokenData = new RefreshTokenData();
            // csrf is set before the token because setToken saves this object through
            // setRefreshTokenData; in the reverse order that save would write a null csrf and
            // remove the stored value.
            refreshTokenData.setCsrf_code_value(preferences.getString("csrf", null));
            refreshTokenData.setToken(preferences.getString("token", null));
        }
        return refreshTokenData;
    }

    public void setRefreshTokenData(RefreshTokenData refreshTokenData) {
        this.refreshTokenData = refreshTokenData;
        // A null pair is saved as an empty one, which removes both keys.
        RefreshTokenData kept = refreshTokenData == null ? new RefreshTokenData() : refreshTokenData;
        //null值即删除该项
        preferences.edit().putString("token", kept.getToken()).putString("csrf", kept.getCsrf_code_value()).apply();
    }

    public String getToken() {
        return getRefreshTokenData().getToken();
    }

    public String getCsrfToken() {
        return getRefreshTokenData().getCsrf_code_value();
    }
}
