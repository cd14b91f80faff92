/*
 * Holds the shared server host, the default RxHttp base URL, the success code and the paging
 * defaults.
 */
package com.telmeren.recruit.network;

import rxhttp.wrapper.annotation.DefaultDomain;

public class NetWorkLink {
    public static String baseIP = "www.jobsite.example";

    /**
     * This value is built once when the class loads, so changing baseIP later does not change
     * baseUrl.
     */
    @DefaultDomain
    public static String baseUrl = "https://" + baseIP + "/";

    public static int SUCCESS_CODE = 200;
    public static int first_page = 1;
    public static int page_limit = 15;

}
