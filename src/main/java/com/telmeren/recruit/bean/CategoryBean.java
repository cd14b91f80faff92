/*
 * Category tree. data holds a list of ListBean nodes, each with id, pid, name, a check flag and a
 * child list of the same type, so nesting can go to any depth.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

import java.util.List;

public class CategoryBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private int pid;
            private String name;
            /**
             * Along with list, the only field with a setter, so screens can mark selections on the
             * nodes in place.
             */
            private boolean check;
            /**
             * Same type as the enclosing node, which is how deeper levels nest. It is null for a
             * node with no children set.
             */
            private List<ListBean> list;

            public int getId() {
                return id;
            }

            public int getPid() {
                return pid;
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

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Replaces the child list outright; the old list is not merged into the new one.
             */
            public void setList(List<ListBean> list) {
                this.list = list;
            }
        }
    }
}
