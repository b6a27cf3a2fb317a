/*
 * Carries one video entry as public fields with no accessors, so callers read and write them
 * directly; the int fields start at 0 when unset.
 */
package com.valrira.supermath.bean;

import java.util.List;

public class CJKTVideo {
    public String sid ;
    public String title;
    public String img ;
    public String cid ;
    public String get_ceidits ;
    public String all_cridits ;
    public String desc ;
    public String id ;
    public String deadline ;
    public int is_buy ;
    public int isfree ;
    public String video_num ;
    public String total_video_num ;
    public int last_position ;
    public int likenum ;
    public int is_like ;
    public int remark ;
    /**
     * Boxed Boolean, so it stays null until set, and unboxing it in a condition throws
     * NullPointerException.
     */
    public Boolean isexpand ;
    public int isComplete ;
    public int q_num;
    public int complete_q_num;
    public String right_rate;
    public String beatnum;
    public String pl_id;


    public List<user> ranklist;
}
