/*
 * Holds an agreement's text nested as data, then info, then content. Each level stays null until
 * it is set, so callers must check every step.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

public class AgreementBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
