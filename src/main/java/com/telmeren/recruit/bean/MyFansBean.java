/*
 * Holds one page of fan records, each a flat set of strings: image, realname, ageDup,
 * companyNameDup, addTimeDup and sex. The page block adds current_page and last_page. No field is
 * written here, so unfilled strings read null and the page numbers read 0.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

import java.util.List;

public class MyFansBean extends BaseBean {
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
            private String ageDup;
            private String companyNameDup;
            private String addTimeDup;
            /**
             * A String, not an enum or int, so any check against it is a string comparison, and a
             * null value needs handling.
             */
            private String sex;

            public String getImage() {
                return image;
            }

            public String getRealname() {
                return realname;
            }

            public String getAgeDup() {
                return ageDup;
            }

            public String getCompanyNameDup() {
                return companyNameDup;
            }

            public String getAddTimeDup() {
                return addTimeDup;
            }

            public String getSex() {
                return sex;
            }
        }
    }
}
