/*
 * Holds one task record of seven strings behind getters only. Values such as credits, coins and
 * complete are text, so numeric checks on them need parsing, and any field not set stays null.
 */
package com.valrira.supermath.bean;

public class MyTaskBean {
    private String id;
    private String title;
    private String credits;
    private String coins;
    private String complete;
    private String type;
    private String get_ids;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCredits() {
        return credits;
    }

    public String getCoins() {
        return coins;
    }

    public String getComplete() {
        return complete;
    }

    public String getType() {
        return type;
    }

    public String getGet_ids() {
        return get_ids;
    }
}
