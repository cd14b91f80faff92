/*
 * Paged list of visit records: the outer data wraps one page of DataBean items with current_page
 * and last_page. Each record has addTimeDup and a nested InvitemeuserBean with a nickname,
 * picture, int user_type and two ids of different types.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

import java.util.List;

public class VisitorLogIIBean extends BaseBean {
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
            private String addTimeDup;
            /**
             * invitemeuser is null when absent, so reading its fields needs a null check.
             */
            private InvitemeuserBean invitemeuser;

            public String getAddTimeDup() {
                return addTimeDup;
            }

            public InvitemeuserBean getInvitemeuser() {
                return invitemeuser;
            }

            public static class InvitemeuserBean {
                private String nickname;
                private String image;
                /**
                 * user_type is a plain int whose allowed values are not defined here; it reads 0
                 * when absent.
                 */
                private int user_type;
                /**
                 * lastResumeIdDup is an int, while companyIdDup below is a String, so the two ids
                 * are handled differently.
                 */
                private int lastResumeIdDup;
                private String companyIdDup;

                public String getNickname() {
                    return nickname;
                }

                public String getImage() {
                    return image;
                }

                public int getUser_type() {
                    return user_type;
                }

                public int getLastResumeIdDup() {
                    return lastResumeIdDup;
                }

                public String getCompanyIdDup() {
                    return companyIdDup;
                }
            }
        }
    }
}
