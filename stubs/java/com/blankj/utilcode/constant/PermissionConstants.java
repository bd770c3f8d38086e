package com.blankj.utilcode.constant;

import android.Manifest;

/**
 * Stand-in for AndroidUtilCode's PermissionConstants: only the members this app calls, written
 * from its callers. Names of permission groups and the android.permission names in each.
 */
public final class PermissionConstants {

    public static final String CAMERA = "CAMERA";
    public static final String LOCATION = "LOCATION";
    public static final String PHONE = "PHONE";
    public static final String STORAGE = "STORAGE";

    private PermissionConstants() {
    }

    /** The permissions of a group; any other name is taken as a single permission. */
    public static String[] getPermissions(String group) {
        switch (group) {
            case CAMERA:
                return new String[]{Manifest.permission.CAMERA};
            case LOCATION:
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            case PHONE:
                return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE};
            case STORAGE:
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            default:
                return new String[]{group};
        }
    }
}
