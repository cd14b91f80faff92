/*
 * Paged list of job entries: the outer data wraps one page of DataBean items with current_page and
 * last_page. Each entry has an int id, a name, two salary texts and a nested CompanyBean with the
 * company's name and picture.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

import java.util.List;

public class SearchJobBean extends BaseBean {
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
            private String name;
            /**
             * hour_salary and salaryDup are both free text; no number is derived from either here.
             */
            private String hour_salary;
            private String salaryDup;
            /**
             * company is null when absent, so getCompany().getName() needs a null check.
             */
            private CompanyBean company;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getHour_salary() {
                return hour_salary;
            }

            public String getSalaryDup() {
                return salaryDup;
            }

            public CompanyBean getCompany() {
                return company;
            }

            /**
             * Holds only a name and a picture; the company has no id here.
             */
            public static class CompanyBean {
                private String name;
                private String image;

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
                }
            }
        }
    }
}
