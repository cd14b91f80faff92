/*
 * Carries three amounts under data: balance, total_balance and withdraw, all held as doubles.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

public class BalanceBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Unset numeric fields read as 0, not null, so a missing amount looks the same as a zero
         * amount.
         */
        private double balance;
        private double total_balance;
        private double withdraw;

        public double getBalance() {
            return balance;
        }

        public double getTotal_balance() {
            return total_balance;
        }

        public double getWithdraw() {
            return withdraw;
        }
    }
}
