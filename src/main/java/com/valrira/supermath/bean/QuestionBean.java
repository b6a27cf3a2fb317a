/*
 * Holds one question: id, answer, html stem and options, and a video title, plus isdo and choice,
 * the only two values with setters and so the only state code can change after creation. Being
 * Serializable, it can travel inside a Bundle, but only if the list object held in options is
 * itself serializable at runtime.
 */
package com.valrira.supermath.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionBean implements Serializable {
    private String id;
    private String answer;
    /**
     * isdo starts false and choice starts null until the setters are called.
     */
    private boolean isdo;
    private String choice;
    private String question;     //题干(html)
    private List<String> options; //选项(html)，依次为A、B、C、D
    private String video_title;  //题目所属视频

    public String getId() {
        return id;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isdo() {
        return isdo;
    }

    public void setIsdo(boolean isdo) {
        this.isdo = isdo;
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public String getQuestion() {
        return question;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getVideo_title() {
        return video_title;
    }
}
