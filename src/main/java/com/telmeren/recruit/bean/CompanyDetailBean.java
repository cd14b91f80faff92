/*
 * Company profile under data. It holds the name, is_list, industry_id and industryDup, province,
 * city, area and address, latitude and longitude, staff_num, about_us, an image, and two string
 * lists, company_image and product.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CompanyDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable, so the whole profile can be written with Java serialization, for example into
     * a Bundle. That only works while every list it holds is a serializable implementation.
     */
    public static class DataBean implements Serializable {
        private String name;
        /**
         * An int as received; it reads 0 when not set.
         */
        private int is_list;
        private String industry_id;
        private String industryDup;
        private String province;
        private String city;
        private String area;
        private String address;
        /**
         * Coordinates are kept as strings, so they must be parsed to numbers before any
         * calculation or map use.
         */
        private String latitude;
        private String longitude;
        private String staff_num;
        private String about_us;
        private String image;
        /**
         * Both lists are null when not set rather than empty, so check them before passing them
         * on, for example to an adapter that appends URLs.
         */
        private List<String> company_image;
        private List<String> product;

        public String getName() {
            return name;
        }

        public int getIs_list() {
            return is_list;
        }

        public String getIndustry_id() {
            return industry_id;
        }

        public String getIndustryDup() {
            return industryDup;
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

        public String getStaff_num() {
            return staff_num;
        }

        public String getAbout_us() {
            return about_us;
        }

        public String getImage() {
            return image;
        }

        public List<String> getCompany_image() {
            return company_image;
        }

        public List<String> getProduct() {
            return product;
        }
    }
}
