/*
 * Opens the image picker library's camera or gallery screen from an Activity with preset options.
 * All four methods use request code 188, so the Activity's result callback receives the picked
 * images under that code. The two single-pick methods add square cropping with a circular dimmed
 * overlay, free-style cropping, rotation and frame dragging. The two multi-pick methods only cap
 * the count, show previews and compress.
 */
package com.dalverix.my.ui;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectorUtil {

    /**
     * 单选（拍照）
     */
    public static void takePhotoOneOnActivity(Activity activity) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .selectionMode(1)
                .previewImage(true)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .rotateEnabled(true)
                .isDragFrame(true)
                .forResult(188);
    }

    /**
     * 单选（相册）
     */
    public static void openAlbumOneOnActivity(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .previewImage(true)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .rotateEnabled(true)
                .isDragFrame(true)
                .forResult(188);
    }

    /**
     * 多选（拍照）
     */
    public static void takePhotosOnActivity(Activity activity, int maxSelectNum) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .previewImage(true)
                .maxSelectNum(maxSelectNum)
                .compress(true)
                .withAspectRatio(1, 1)
                .forResult(188);
    }

    /**
     * 多选（相册）
     */
    public static void openAlbumsOnActivity(Activity activity, int maxSelectNum) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .previewImage(true)
                .maxSelectNum(maxSelectNum)
                .compress(true)
                .withAspectRatio(1, 1)
                .forResult(188);
    }

}
