/*
 * Holds one page of delivery records, each pairing a nested job summary with a time string and an
 * int status. The page block adds current_page and last_page. No field is assigned inside these
 * classes, so unfilled ints read 0 and unfilled objects and strings read null.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

import java.util.List;

public class DeliveryLogBean extends BaseBean {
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
            /**
             * May be null, so reading job_name, job_salaryDup or job_id through getJobDup needs a
             * null check first.
             */
            private JobDupBean jobDup;
            private String addTimeDup;
            private int status;

            public JobDupBean getJobDup() {
                return jobDup;
            }

            public String getAddTimeDup() {
                return addTimeDup;
            }

            public int getStatus() {
                return status;
            }

            public static class JobDupBean {
                private String job_name;
                private String job_salaryDup;
                private int job_id;

                public String getJob_name() {
                    return job_name;
                }

                public String getJob_salaryDup() {
                    return job_salaryDup;
                }

                public int getJob_id() {
                    return job_id;
                }
            }
        }
    }
}
