/*
 * Paged list of visit records: the outer data wraps one page of DataBean items with current_page
 * and last_page. Each record has addTimeDup and a nested UserBean holding company name, picture
 * and id, all as text.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

import java.util.List;

public class VisitorLogBean extends BaseBean {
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
            private String addTimeDup;
            /**
             * user is null when absent, so reading its fields needs a null check.
             */
            private UserBean user;

            public String getAddTimeDup() {
                return addTimeDup;
            }

            public UserBean getUser() {
                return user;
            }

            public static class UserBean {
                private String companyNameDup;
                private String companyImageDup;
                /**
                 * companyIdDup is a String here, so it is compared as text rather than as a
                 * number.
                 */
                private String companyIdDup;

                public String getCompanyNameDup() {
                    return companyNameDup;
                }

                public String getCompanyImageDup() {
                    return companyImageDup;
                }

                public String getCompanyIdDup() {
                    return companyIdDup;
                }
            }
        }
    }
}
