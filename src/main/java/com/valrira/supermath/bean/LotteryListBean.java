/*
 * Serves only as the namespace for LotlistBean, a read-only record of nick, lottery and avatar
 * strings; the outer class has no fields.
 */
package com.valrira.supermath.bean;

public class LotteryListBean {
    public static class LotlistBean {
        private String nick;
        private String lottery;
        private String avatar;

        public String getNick() {
            return nick;
        }

        public String getLottery() {
            return lottery;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
