/*
 * Pair of values, credits and coins, both kept as Strings, so callers parse them before any
 * arithmetic.
 */
package com.valrira.supermath.bean;

public class SingleTaskMessage {
    private String credits;
    private String coins;

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getCredits() {
        return credits;
    }

    public String getCoins() {
        return coins;
    }
}
