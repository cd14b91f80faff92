/*
 * Describes one job in full under data: title, pay, requirements, description, category, position,
 * module, welfare and location, plus a nested company and a nested user. No field here has a
 * setter, so values come from outside; unfilled ints read 0 and strings and objects read null.
 * Several values come in pairs, such as category_id with categoryDup and position_id with
 * positionIdDup, and each half is a separate field read on its own.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

public class JobInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * company and user are separate nested objects and either may be null, so read them only
         * after a null check.
         */
        private CompanyBean company;
        private UserBean user;
        private String name;
        private String salaryDup;
        private String need_num;
        private String experience;
        private String degree;
        private String welfare_name;
        private String addTimeDup;
        private String content;
        /**
         * collect and can_delivery are ints rather than booleans, so they read 0 when absent and
         * callers compare them themselves.
         */
        private int collect;
        private int can_delivery;
        /**
         * category_id is a String while position_id and module_id are ints, so these ids cannot be
         * compared or passed interchangeably without conversion.
         */
        private String category_id;
        private String categoryDup;
        private int position_id;
        private String positionIdDup;
        private String experienceDup;
        private int job_type;
        private String hour_salary;
        /**
         * salary_min is an int but salary_max is a String, so comparing the two needs salary_max
         * parsed first, and a null or non-numeric salary_max fails there. hour_salary is a third,
         * separate string.
         */
        private int salary_min;
        private String salary_max;
        /**
         * welfare_ids and welfare_name are each single strings; nothing here splits either one or
         * checks that they line up.
         */
        private String welfare_ids;
        private int module_id;
        private String moduleDup;
        private String province;
        private String city;
        private String area;
        private String address;
        /**
         * Latitude and longitude are strings, so any map or distance use must parse them and
         * handle null.
         */
        private String latitude;
        private String longitude;

        public CompanyBean getCompany() {
            return company;
        }

        public UserBean getUser() {
            return user;
        }

        public String getName() {
            return name;
        }

        public String getSalaryDup() {
            return salaryDup;
        }

        public String getNeed_num() {
            return need_num;
        }

        public String getExperience() {
            return experience;
        }

        public String getDegree() {
            return degree;
        }

        public String getWelfare_name() {
            return welfare_name;
        }

        public String getAddTimeDup() {
            return addTimeDup;
        }

        public String getContent() {
            return content;
        }

        public int getCollect() {
            return collect;
        }

        public int getCan_delivery() {
            return can_delivery;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getCategoryDup() {
            return categoryDup;
        }

        public int getPosition_id() {
            return position_id;
        }

        public String getPositionIdDup() {
            return positionIdDup;
        }

        public String getExperienceDup() {
            return experienceDup;
        }

        public int getJob_type() {
            return job_type;
        }

        public String getHour_salary() {
            return hour_salary;
        }

        public int getSalary_min() {
            return salary_min;
        }

        public String getSalary_max() {
            return salary_max;
        }

        public String getWelfare_ids() {
            return welfare_ids;
        }

        public int getModule_id() {
            return module_id;
        }

        public String getModuleDup() {
            return moduleDup;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public static class CompanyBean {
            private int id;
            private String image;
            private String name;
            private String city;
            private String staff_num;
            private int is_verify;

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

            public String getStaff_num() {
                return staff_num;
            }

            public int getIs_verify() {
                return is_verify;
            }
        }

        /**
         * Holds only an image and a nickname for the user attached to the job.
         */
        public static class UserBean {
            private String image;
            private String nickname;

            public String getImage() {
                return image;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
