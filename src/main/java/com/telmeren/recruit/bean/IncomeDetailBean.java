/*
 * Holds one page of income entries, each a flat set of strings: image, realname, commission,
 * order_sn, price, cateDup and addTimeDup. The page block adds current_page and last_page. Nothing
 * here writes a field, so unfilled strings read null and the page numbers read 0.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

import java.util.List;

public class IncomeDetailBean extends BaseBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;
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
            private String realname;
            /**
             * commission and price are strings, not numbers, so summing or comparing them needs
             * parsing first; a null or malformed value fails at that step.
             */
            private String commission;
            private String order_sn;
            private String price;
            private String cateDup;
            private String addTimeDup;

            public String getImage() {
                return image;
            }

            public String getRealname() {
                return realname;
            }

            public String getCommission() {
                return commission;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getPrice() {
                return price;
            }

            public String getCateDup() {
                return cateDup;
            }

            public String getAddTimeDup() {
                return addTimeDup;
            }
        }
    }
}
