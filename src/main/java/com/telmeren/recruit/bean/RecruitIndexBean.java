/*
 * Paged list of job entries: the outer data wraps one page of DataBean items with current_page and
 * last_page. Each item is read-only here, with an int id and text fields for the company and the
 * job, all left at Java defaults when absent.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

import java.util.List;

public class RecruitIndexBean extends BaseBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;
        /**
         * Page counters default to 0, so an absent pair reads as page 0 of 0.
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
            /**
             * An absent id reads as 0, which cannot be told apart from a real id of 0.
             */
            private int id;
            private String image;
            private String name;
            /**
             * salary, experience and degree are free text kept as received; nothing here parses or
             * checks them.
             */
            private String salary;
            private String experience;
            private String degree;
            private String company_name;
            private String jobContentDup;

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getSalary() {
                return salary;
            }

            public String getExperience() {
                return experience;
            }

            public String getDegree() {
                return degree;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getJobContentDup() {
                return jobContentDup;
            }
        }
    }
}
