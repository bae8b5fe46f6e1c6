/*
 * Holds permission name strings as constants, so code can name them without repeating the
 * literals.
 */
package com.brarafen.lyjt;

public final class Manifest {
    public static final class permission {
        public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
        public static final String JPUSH_MESSAGE = "com.brarafen.lyjt.permission.JPUSH_MESSAGE";
    }
}
