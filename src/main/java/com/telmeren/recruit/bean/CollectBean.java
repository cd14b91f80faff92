/*
 * Carries two integers under data, status and follow. Both read as 0 when not set.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

public class CollectBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;
        private int follow;

        public int getStatus() {
            return status;
        }

        public int getFollow() {
            return follow;
        }
    }
}
