/*
 * Carries the login result under data: a token string, an int user_type and a user_id string. data
 * and every field stay null or 0 unless filled from outside.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

public class LoginBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private int user_type;
        private String user_id;

        public String getToken() {
            return token;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
