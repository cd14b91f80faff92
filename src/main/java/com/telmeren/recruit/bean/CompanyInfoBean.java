/*
 * Holds one company record under data, and its nested DataBean carries identity, description,
 * location and product fields. No code in these classes assigns a field, so every value is set
 * from outside through reflection or deserialization. Unfilled ints read 0, while unfilled strings
 * and lists read null.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CompanyInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Implements Serializable by itself, so it can be serialized apart from the wrapper; every
     * field it holds must stay serializable or writing it fails.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String image;
        private String name;
        private int is_list;
        private String staff_num;
        private String industryDup;
        private int is_verify;
        private int follow;
        private String about_us;
        private String province;
        private String city;
        private String area;
        private String address;
        /**
         * Latitude and longitude are strings, so a caller must parse them before any numeric use;
         * a null or malformed value fails there, not here.
         */
        private String latitude;
        private String longitude;
        /**
         * May be null when never filled; getProduct returns this same list reference, so changes
         * made through it show up here.
         */
        private List<String> product;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public int getIs_list() {
            return is_list;
        }

        public String getStaff_num() {
            return staff_num;
        }

        public String getIndustryDup() {
            return industryDup;
        }

        public int getIs_verify() {
            return is_verify;
        }

        public int getFollow() {
            return follow;
        }

        public String getAbout_us() {
            return about_us;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public List<String> getProduct() {
            return product;
        }
    }
}
