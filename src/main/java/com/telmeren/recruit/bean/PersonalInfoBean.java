/*
 * Single-record response, not a list: one DataBean with name, picture, balance, counts and codes.
 * Nothing here assigns the fields, so each is null or 0 unless filled from outside.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

public class PersonalInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String realname;
        private String pidNameDup;
        private String image;
        /**
         * total_balance is the only numeric field; child_order and fans_count are Strings, so they
         * need parsing before any arithmetic and may be null.
         */
        private double total_balance;
        private String child_order;
        private String fans_count;
        private String invitation_code;
        private String phone;

        public String getRealname() {
            return realname;
        }

        public String getPidNameDup() {
            return pidNameDup;
        }

        public String getImage() {
            return image;
        }

        public double getTotal_balance() {
            return total_balance;
        }

        public String getChild_order() {
            return child_order;
        }

        public String getFans_count() {
            return fans_count;
        }

        public String getInvitation_code() {
            return invitation_code;
        }

        public String getPhone() {
            return phone;
        }
    }
}
