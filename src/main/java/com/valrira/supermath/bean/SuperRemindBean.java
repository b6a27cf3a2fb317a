/*
 * Holds one entry with id, status, message and create_time strings plus a boolean checked. Only
 * status and checked have setters, so they are what code can change after creation; checked starts
 * false.
 */
package com.valrira.supermath.bean;

public class SuperRemindBean {
    private String id;
    private String status;
    private boolean checked;
    private String message;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public String getCreate_time() {
        return create_time;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
