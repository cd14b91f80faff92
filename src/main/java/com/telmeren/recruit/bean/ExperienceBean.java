/*
 * A list of selectable entries, each a name plus a check flag. Both fields have setters and the
 * no-arg constructor is public, so entries can be created and toggled in code as well as filled
 * from outside.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

import java.util.List;

public class ExperienceBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private boolean check;

        public DataBean() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
