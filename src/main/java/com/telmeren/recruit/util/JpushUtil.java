/*
 * Declares an empty class with no members.
 */
package com.telmeren.recruit.util;

public class JpushUtil {
}
