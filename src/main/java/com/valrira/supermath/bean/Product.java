/*
 * Plain product record with public mutable fields; all are Strings except is_package, an int
 * defaulting to 0.
 */
package com.valrira.supermath.bean;

public class Product {
    public String p_id;
    public String title;
    public String sid;
    public String videos;
    public String price;
    public String q_num;
    public String original;
    public String chapters_num;
    public int is_package;
    public String img;
    public String subject;
}
