/*
 * Holds the result of one answer submission as plain fields with getters and setters and no logic;
 * the meanings noted beside the fields are not enforced here.
 */
package com.valrira.supermath.bean;

public class SubmitAnswerData {

    /**
     * Kept as text while complete is an int, so comparing or combining the two needs correct_rate
     * parsed first.
     */
    private String correct_rate; //题目正确率
    private int complete;  //题目完成度
    /**
     * multiple, istrue, level_up and groups are ints with no meaning fixed in this class; each
     * reads 0 until set, the same as an explicit 0.
     */
    private int multiple;
    private int istrue;
    private String tip;        //提示文字
    private String tip_img;    //提示图片
    private int credits; //每次做题的奖励
    private String answer;  //答案
    private String msg; //如果答题错误返回错误信息。
    private int level_up;
    private int groups;

    public String getCorrect_rate() {
        return correct_rate;
    }

    public void setCorrect_rate(String correct_rate) {
        this.correct_rate = correct_rate;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public int getIstrue() {
        return istrue;
    }

    public void setIstrue(int istrue) {
        this.istrue = istrue;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTip_img() {
        return tip_img;
    }

    public void setTip_img(String tip_img) {
        this.tip_img = tip_img;
    }

    public int getLevel_up() {
        return level_up;
    }

    public void setLevel_up(int level_up) {
        this.level_up = level_up;
    }

    public int getGroups() {
        return groups;
    }

    public void setGroups(int groups) {
        this.groups = groups;
    }
}
