/*
 * Holds a user summary: uid, nick, phone, avatar and coins strings, an int unread and a nested
 * TaskBean. Implementing Serializable lets it be stored in a Bundle or an Intent extra. TaskBean
 * must stay Serializable too, or serializing an instance whose task is non-null fails with
 * NotSerializableException.
 */
package com.valrira.supermath.bean;

import java.io.Serializable;

public class PersonalBean implements Serializable {
    private String uid;
    private String nick;
    private String phone;
    private String avatar;
    private String coins;
    /**
     * unread reads 0 when never set.
     */
    private int unread;
    private TaskBean task;

    public String getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCoins() {
        return coins;
    }

    public int getUnread() {
        return unread;
    }

    public TaskBean getTask() {
        return task;
    }

    public static class TaskBean implements Serializable {
        private String count;
        private String credits;

        public String getCount() {
            return count;
        }

        public String getCredits() {
            return credits;
        }
    }
}
