/*
 * Checks a string against the mainland mobile number pattern.
 */
package com.eb.baselibrary.util;

public class PhoneUtil {

    /**
     * Mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isPhone(String phone) {
        // matches needs the whole string to fit, so spaces or a +86 prefix fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
