/*
 * Response whose data holds a list of Strings under name, so one response can carry several
 * entries.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

import java.util.List;

public class UploadFileListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null, not empty, when absent.
         */
        private List<String> name;

        public List<String> getName() {
            return name;
        }
    }
}
