/*
 * Carries an invite code string and a list of UserInfoBean entries; each entry exposes nick and
 * avatar as public fields, read directly and not through getters.
 */
package com.valrira.supermath.bean;

import java.util.List;

public class AppShareBean {
    private String invite_code;
    private List<UserInfoBean> user_info;

    public String getInvite_code() {
        return invite_code;
    }

    public List<UserInfoBean> getUser_info() {
        return user_info;
    }

    public static class UserInfoBean {
        public String nick;
        public String avatar;
    }
}
