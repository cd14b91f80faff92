/*
 * Carries update details under data: version_number, apk_url and describe. All three are strings
 * and null when not set.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

public class CheckVersionBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as a string, so any version comparison is up to the caller.
         */
        private String version_number;
        private String apk_url;
        private String describe;

        public String getVersion_number() {
            return version_number;
        }

        public String getApk_url() {
            return apk_url;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
