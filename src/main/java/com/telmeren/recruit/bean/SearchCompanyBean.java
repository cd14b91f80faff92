/*
 * Paged list of company entries: the outer data wraps one page of DataBean items with current_page
 * and last_page. Each entry has an int id, two int flags and text fields, all left at Java
 * defaults when absent since nothing here assigns them.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

import java.util.List;

public class SearchCompanyBean extends BaseBean {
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
            private int id;
            private String image;
            private String name;
            private String city;
            /**
             * is_list and is_verify are plain ints with no range checked here; both read 0 when
             * absent.
             */
            private int is_list;
            private int is_verify;
            /**
             * staff_num and jobCountDup are Strings, not counts, so they need parsing before
             * arithmetic.
             */
            private String staff_num;
            private String jobCountDup;

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getCity() {
                return city;
            }

            public int getIs_list() {
                return is_list;
            }

            public int getIs_verify() {
                return is_verify;
            }

            public String getStaff_num() {
                return staff_num;
            }

            public String getJobCountDup() {
                return jobCountDup;
            }
        }
    }
}
