package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureConfig: the request code the app's picks come back with.
 */
public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
