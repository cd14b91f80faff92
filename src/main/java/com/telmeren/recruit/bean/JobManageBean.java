/*
 * Holds one page of managed jobs, where each item has id, name, experience, degree, salaryDup and
 * open and close time strings, alongside current_page and last_page. No field is assigned here, so
 * values come from outside, and unfilled ones read null or 0.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class JobManageBean extends BaseBean {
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

        /**
         * Implements Serializable so a single job can be serialized and passed on by itself. All
         * its fields are ints or Strings, so serializing it needs nothing more.
         */
        public static class DataBean implements Serializable {
            private int id;
            private String name;
            private String experience;
            private String degree;
            private String salaryDup;
            private String openTimeDup;
            private String closeTimeDup;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getExperience() {
                return experience;
            }

            public String getDegree() {
                return degree;
            }

            public String getSalaryDup() {
                return salaryDup;
            }

            public String getOpenTimeDup() {
                return openTimeDup;
            }

            public String getCloseTimeDup() {
                return closeTimeDup;
            }
        }
    }
}
