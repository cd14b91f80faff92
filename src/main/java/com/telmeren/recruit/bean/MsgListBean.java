/*
 * Holds one page of messages, each with an id, an int status, a title, content and a time string,
 * beside current_page and last_page. Fields are filled only from outside, so the list is null when
 * absent and ints read 0.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

import java.util.List;

public class MsgListBean extends BaseBean {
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
            /**
             * An int; a missing value reads 0, the same as an explicit 0, so the two cannot be
             * told apart here.
             */
            private int status;
            private String title;
            private String content;
            private String addTimeDup;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getAddTimeDup() {
                return addTimeDup;
            }
        }
    }
}
