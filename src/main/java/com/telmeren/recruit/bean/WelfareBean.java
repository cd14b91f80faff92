/*
 * List of named options; each entry can be marked selected through its only setter, while id and
 * name are read-only.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

import java.util.List;

public class WelfareBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id is a String here, unlike the int ids in the other list responses.
         */
        private String id;
        private String name;
        /**
         * selected starts false and changes only through setSelected.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
