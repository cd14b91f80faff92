/*
 * Carries one company's job listing: data holds a list of category entries plus one page of job
 * rows with current_page and last_page. Categories carry a mutable check flag, so a selection can
 * be kept on the objects themselves. Every other field is read-only from inside these classes and
 * is filled from outside through reflection or deserialization.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

import java.util.List;

public class CompanyJobBean extends BaseBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<CateBean> cate;
        private ListBean list;

        public List<CateBean> getCate() {
            return cate;
        }

        public ListBean getList() {
            return list;
        }

        public static class CateBean {
            private int id;
            private String name;
            /**
             * Starts false and is the only field with a setter, so toggling a category never
             * touches its id or name.
             */
            private boolean check;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }

        public static class ListBean {
            private List<DataBean> data;
            /**
             * These read 0 when the ListBean exists but the numbers were never filled; if the
             * whole block is absent, getList returns null instead.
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
                private int id;
                private String name;
                private String salaryDup;
                private String experience;
                private String degree;
                private String city;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getSalaryDup() {
                    return salaryDup;
                }

                public String getExperience() {
                    return experience;
                }

                public String getDegree() {
                    return degree;
                }

                public String getCity() {
                    return city;
                }
            }
        }
    }
}
