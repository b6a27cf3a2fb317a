/*
 * Wraps a list of LogsBean entries holding pay_time, payport, amount and price, all kept as
 * strings, so amount and price need parsing before any sum.
 */
package com.valrira.supermath.bean;

import java.util.List;

public class RecharHistoryBean {
    private List<LogsBean> logs;

    public List<LogsBean> getLogs() {
        return logs;
    }

    public static class LogsBean {
        private String pay_time;
        private String payport;
        private String amount;
        private String price;

        public String getPay_time() {
            return pay_time;
        }

        public String getPayport() {
            return payport;
        }

        public String getAmount() {
            return amount;
        }

        public String getPrice() {
            return price;
        }
    }
}
