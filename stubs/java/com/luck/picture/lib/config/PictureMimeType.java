package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureMimeType: only images are picked in this app.
 */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
