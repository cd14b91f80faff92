/*
 * Carries one screen load in three parts: a banner list of images, a module list of id, name and
 * image, and a job block. The job block holds one page of job rows with current_page and
 * last_page, and each job row nests a company with only name and image. Fields are filled from
 * outside, so unfilled lists and objects read null and ints read 0.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

import java.util.List;

public class IndexBean extends BaseBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<BannerBean> banner;
        private List<ModuleBean> module;
        private JobBean job;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<ModuleBean> getModule() {
            return module;
        }

        public JobBean getJob() {
            return job;
        }

        public static class BannerBean {
            private String image;

            public String getImage() {
                return image;
            }
        }

        /**
         * Unlike its siblings, ModuleBean has a public no-arg constructor and a setter for name
         * only. Code can create entries or rename them, while id and image stay as filled.
         */
        public static class ModuleBean {
            private int id;
            private String name;
            private String image;

            public ModuleBean() {
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }
        }

        public static class JobBean {
            private List<DataBean> data;
            private int current_page;
            private int last_page;

            public List<DataBean> getData() {
                return data;
            }

            public int getCurrent_page() {
                return current_page;
            }

            public int getLast_page() {
                return last_page;
            }

            public static class DataBean {
                private int id;
                private String name;
                private String salaryDup;
                /**
                 * An int, so it reads 0 when absent, and any test on it is done by the caller.
                 */
                private int is_recommend;
                /**
                 * May be null, so reading the company's name or image needs a null check first.
                 */
                private CompanyBean company;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getSalaryDup() {
                    return salaryDup;
                }

                public int getIs_recommend() {
                    return is_recommend;
                }

                public CompanyBean getCompany() {
                    return company;
                }

                public static class CompanyBean {
                    private String name;
                    private String image;

                    public String getName() {
                        return name;
                    }

                    public String getImage() {
                        return image;
                    }
                }
            }
        }
    }
}
