/*
 * Full detail of one resume: personal data, job wishes, education, contacts, a picture and a
 * nested PriceDupBean. Only resume_id and collect are ints; everything else, including dates and
 * the nested price, is text kept as received. The classes have only getters, so values come in
 * from outside and otherwise stay null or 0.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

public class ResumeInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String positon_name;
        private String realname;
        /**
         * resume_id reads 0 when absent.
         */
        private int resume_id;
        /**
         * birthday and graduation_date are Strings in whatever format arrived; no date parsing
         * happens here.
         */
        private String birthday;
        private String sex;
        private String job_content;
        private String category_name;
        private String salary;
        private String experience;
        private String degree;
        private String graduation_date;
        private String province;
        private String city;
        private String major;
        private String phone;
        /**
         * priceDup is an object and is null when absent, so getPriceDup().getPrice() needs a null
         * check first.
         */
        private PriceDupBean priceDup;
        private String wechat;
        private String image;
        /**
         * collect is a plain int with no range enforced here; it also reads 0 when absent.
         */
        private int collect;

        public String getPositon_name() {
            return positon_name;
        }

        public String getRealname() {
            return realname;
        }

        public int getResume_id() {
            return resume_id;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getSex() {
            return sex;
        }

        public String getJob_content() {
            return job_content;
        }

        public String getCategory_name() {
            return category_name;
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

        public String getGraduation_date() {
            return graduation_date;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getMajor() {
            return major;
        }

        public String getPhone() {
            return phone;
        }

        public PriceDupBean getPriceDup() {
            return priceDup;
        }

        public String getWechat() {
            return wechat;
        }

        public String getImage() {
            return image;
        }

        public int getCollect() {
            return collect;
        }

        /**
         * Wraps a single price held as text, unlike the double amounts in OrderBean.
         */
        public static class PriceDupBean {
            private String price;

            public String getPrice() {
                return price;
            }
        }
    }
}
