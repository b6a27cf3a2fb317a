/*
 * Pairs one MessageBean with a list of SuperRemindBean. Both start null, and each setter stores
 * the given reference itself, so later changes to that object or list show through the getter.
 */
package com.valrira.supermath.bean;

import java.util.List;

/**
 * 网络返回的 "通知消息"和"超级老师动态"的度的信息的解析
 */
public class MessageMainData {
    private MessageBean messageDataBean;
    private List<SuperRemindBean> superRemindBean;

    public MessageBean getMessageDataBean() {
        return messageDataBean;
    }

    public void setMessageDataBean(MessageBean messageDataBean) {
        this.messageDataBean = messageDataBean;
    }

    public List<SuperRemindBean> getSuperRemindBean() {
        return superRemindBean;
    }

    public void setSuperRemindBean(List<SuperRemindBean> superRemindBean) {
        this.superRemindBean = superRemindBean;
    }
}
