/*
 * Holds the app's push-message permission name as a constant.
 */
package com.telmeren.recruit;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.telmeren.recruit.permission.JPUSH_MESSAGE";
    }
}
