/*
 * Paged list of resume entries: the outer data wraps one page of DataBean items with current_page
 * and last_page. Each entry has an int id and text fields for person, wishes, company and picture.
 * Its entries match UnlockResumeListBean's except that the person's name is under realname here.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

import java.util.List;

public class ResumeListBean extends BaseBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;
        /**
         * Both counters read 0 when absent.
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
             * id reads 0 when absent, which looks like a real id of 0.
             */
            private int id;
            private String addTimeDup;
            /**
             * Named realname here; the matching field in UnlockResumeListBean is name, so code
             * shared between the two lists must pick the right getter.
             */
            private String realname;
            private String experience;
            private String degree;
            /**
             * salary, experience and degree are plain text kept as received.
             */
            private String salary;
            private String company_name;
            private String position_name;
            private String image;

            public int getId() {
                return id;
            }

            public String getAddTimeDup() {
                return addTimeDup;
            }

            public String getRealname() {
                return realname;
            }

            public String getExperience() {
                return experience;
            }

            public String getDegree() {
                return degree;
            }

            public String getSalary() {
                return salary;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getPosition_name() {
                return position_name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
