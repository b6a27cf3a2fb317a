/*
 * Stores six values behind plain getters and setters with no validation. coins, limit and
 * hasecharged488 are ints, phone is a long and exchange is a float, so each unset number reads as
 * 0 and avatar reads null.
 */
package com.valrira.supermath.bean;

public class RechargeBean {
    private String avatar;
    private int coins;
    private long phone;
    /**
     * A float keeps about seven significant digits and cannot hold 0.1 exactly, so multiplying it
     * by coins can give a result slightly off a whole number.
     */
    private float exchange;
    private int limit;
    private int hasecharged488;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public long getPhone() {
        return phone;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }

    public float getExchange() {
        return exchange;
    }

    public void setExchange(float exchange) {
        this.exchange = exchange;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getHasecharged488() {
        return hasecharged488;
    }

    public void setHasecharged488(int hasecharged488) {
        this.hasecharged488 = hasecharged488;
    }
}
