/*
 * Holds one order_sn string inside data; data and order_sn stay null unless filled from outside,
 * since no setters exist.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

public class CreateOrderBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
