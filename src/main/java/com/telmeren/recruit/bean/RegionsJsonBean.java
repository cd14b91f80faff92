/*
 * Three-level tree of names: a list of top entries, each with a list of cities, each city with a
 * plain String list of areas. It has no base class, so it carries only this tree.
 */
package com.telmeren.recruit.bean;

import java.util.List;

public class RegionsJsonBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        /**
         * cities and areas are null, not empty, when absent, so walking the tree needs null checks
         * at each level.
         */
        private List<CitiesBean> cities;

        public String getName() {
            return name;
        }

        public List<CitiesBean> getCities() {
            return cities;
        }

        public static class CitiesBean {
            private String name;
            private List<String> areas;

            public String getName() {
                return name;
            }

            public List<String> getAreas() {
                return areas;
            }
        }
    }
}
