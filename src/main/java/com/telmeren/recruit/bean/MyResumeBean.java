/*
 * Holds one page of resumes, each carrying personal details, contact fields, education dates, job
 * preferences, a nested priceDup and an image, beside current_page and last_page. No field is
 * assigned inside these classes, so values come from outside; unfilled strings and objects read
 * null and ints read 0. The entry and its nested priceDup both implement Serializable, so a whole
 * resume can be serialized and passed on as one object.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MyResumeBean extends BaseBean {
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
         * Serializing this entry also serializes priceDup; if PriceDupBean stopped implementing
         * Serializable, writing a non-null priceDup would throw NotSerializableException.
         */
        public static class DataBean implements Serializable {
            private int id;
            private String realname;
            private String sex;
            /**
             * birthday, entrance_date and graduation_date are plain strings, so any date
             * arithmetic or ordering needs parsing, and null or malformed values fail at that
             * point.
             */
            private String birthday;
            private String experience;
            private String phone;
            private String wechat;
            private String degree;
            /**
             * category_name and category_ids are separate strings; nothing here checks that they
             * match or splits category_ids.
             */
            private String category_name;
            private String category_ids;
            /**
             * job_type and position_id are ints and read 0 when absent, so 0 cannot be told apart
             * from a missing value here.
             */
            private int job_type;
            private String salary;
            private String province;
            private String city;
            private String school;
            private String major;
            private String entrance_date;
            private String graduation_date;
            private String position_name;
            private int position_id;
            /**
             * May be null, so reading its name needs a null check first.
             */
            private PriceDupBean priceDup;
            private String job_content;
            private String addTimeDup;
            private String image;

            public int getId() {
                return id;
            }

            public String getRealname() {
                return realname;
            }

            public String getSex() {
                return sex;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getExperience() {
                return experience;
            }

            public String getPhone() {
                return phone;
            }

            public String getWechat() {
                return wechat;
            }

            public String getDegree() {
                return degree;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getCategory_ids() {
                return category_ids;
            }

            public int getJob_type() {
                return job_type;
            }

            public String getSalary() {
                return salary;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getSchool() {
                return school;
            }

            public String getMajor() {
                return major;
            }

            public String getEntrance_date() {
                return entrance_date;
            }

            public String getGraduation_date() {
                return graduation_date;
            }

            public String getPosition_name() {
                return position_name;
            }

            public int getPosition_id() {
                return position_id;
            }

            public PriceDupBean getPriceDup() {
                return priceDup;
            }

            public String getJob_content() {
                return job_content;
            }

            public String getAddTimeDup() {
                return addTimeDup;
            }

            public String getImage() {
                return image;
            }

            /**
             * Carries only a name; it implements Serializable so the enclosing entry stays
             * serializable with it attached.
             */
            public static class PriceDupBean implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
