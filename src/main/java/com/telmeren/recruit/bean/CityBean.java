/*
 * City list for an indexable list view. data holds DataBean entries with id, name and code, and
 * the index library groups the entries by the value of code. Unlike the other beans, this one does
 * not extend BaseBean.
 */
package com.telmeren.recruit.bean;

import me.yokeyword.indexablerv.IndexableEntity;

import java.util.List;

public class CityBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements IndexableEntity {
        private int id;
        private String name;
        private String code;

        public DataBean() {
        }

        public DataBean(int id, String name, String code) {
            this.id = id;
            this.name = name;
            this.code = code;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        /**
         * The list is grouped by the initial of this text; city.json carries each name's pinyin as its code.
         */
        @Override
        public String getFieldIndexBy() {
            return code;
        }

        @Override
        public void setFieldIndexBy(String indexField) {
            // A value the library writes back replaces code, which getCode then returns as well.
            this.code = indexField;
        }

        /**
         * Left empty, so any pinyin the library computes is dropped and code alone drives the
         * grouping.
         */
        @Override
        public void setFieldPinyinIndexBy(String pinyin) {
        }
    }
}
