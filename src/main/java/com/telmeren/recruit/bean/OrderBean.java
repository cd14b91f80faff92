/*
 * Paged list of order records: the outer data wraps one page of DataBean entries together with the
 * page counters current_page and last_page. Each entry holds display text for the order and two
 * money amounts, and every field stays at its Java default (null or 0) unless filled from outside,
 * since the classes only read them.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

import java.util.List;

public class OrderBean extends BaseBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;
        /**
         * Both counters are plain ints and read 0 when absent, so a missing pair looks like page 0
         * of 0.
         */
        private int current_page;
        private int last_page;

        public List<DataBean> getData() {
            return data;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public static class DataBean {
            private String image;
            private String order_sn;
            private String addTimeDup;
            private String resume_name;
            private String realname;
            /**
             * price and commission are doubles, so a value like 0.1 is held as a binary
             * approximation and needs formatting before display.
             */
            private double price;
            private double commission;

            public String getImage() {
                return image;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getAddTimeDup() {
                return addTimeDup;
            }

            public String getResume_name() {
                return resume_name;
            }

            public String getRealname() {
                return realname;
            }

            public double getPrice() {
                return price;
            }

            public double getCommission() {
                return commission;
            }
        }
    }
}
