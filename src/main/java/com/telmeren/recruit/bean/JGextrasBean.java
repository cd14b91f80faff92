/*
 * Declares an empty public class with no fields, constructors beyond the default, or methods.
 */
package com.telmeren.recruit.bean;

public class JGextrasBean {

}
