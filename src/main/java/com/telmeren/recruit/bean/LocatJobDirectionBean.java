/*
 * A plain selectable entry built in code through its constructor rather than a BaseBean subclass.
 * category_ids and name are fixed once set, check can be toggled, and Serializable lets entries be
 * passed on whole.
 */
package com.telmeren.recruit.bean;

import java.io.Serializable;

public class LocatJobDirectionBean implements Serializable {
    private String category_ids;
    private String name;
    private boolean check;

    public LocatJobDirectionBean(String category_ids, String name, boolean check) {
        this.category_ids = category_ids;
        this.name = name;
        this.check = check;
    }

    public String getCategory_ids() {
        return category_ids;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
