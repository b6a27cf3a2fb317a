/*
 * Holds two ints; since an unset int is 0, a new object reads as the capped credits state until
 * setCredits runs.
 */
package com.valrira.supermath.bean;

public class VerifyToken {

    private int count;  //用户观看视频的总次数
    private int credits;  //该值为0的时候表示已经达到上限不再加金币

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }
}
