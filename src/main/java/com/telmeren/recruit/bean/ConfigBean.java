/*
 * Empty BaseBean subclass that adds no fields or methods.
 */
package com.telmeren.recruit.bean;

import com.eb.baselibrary.bean.BaseBean;

public class ConfigBean extends BaseBean {

}
