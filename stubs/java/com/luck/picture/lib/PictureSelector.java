package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector: only the members this app calls, written from its callers. The
 * picking is done by the system's camera or gallery, started for result from the activity; the
 * result is read back by obtainMultipleResult, which crops to the asked aspect ratio and writes a
 * JPEG to the cache folder.
 */
public class PictureSelector {
    /** Settings of the last pick, which obtainMultipleResult applies. */
    static Context appContext;
    static boolean crop;
    static boolean compress;
    static int aspectX = 1;
    static int aspectY = 1;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    /**
     * The images of a camera or gallery result; empty when it holds none.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || appContext == null) {
            return result;
        }
        List<Object> sources = new ArrayList<>();
        if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            sources.add(data.getExtras().get("data"));
        }
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            sources.add(clip.getItemAt(i).getUri());
        }
        if (clip == null && data.getData() != null) {
            sources.add(data.getData());
        }
        File dir = new File(appContext.getCacheDir(), "picture");
        dir.mkdirs();
        for (Object source : sources) {
            try {
                Bitmap bitmap = source instanceof Bitmap ? (Bitmap) source : decode((Uri) source);
                if (bitmap == null) continue;
                if (crop) bitmap = cropToAspect(bitmap);
                File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + result.size() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, compress ? 80 : 100, out);
                }
                String path = source instanceof Uri ? source.toString() : file.getAbsolutePath();
                result.add(new LocalMedia(path, compress ? file.getAbsolutePath() : null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Reads the image at most about 1080 pixels on its long side.
     */
    private static Bitmap decode(Uri uri) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= 1080) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * The centre part of the bitmap with the aspect ratio aspectX:aspectY.
     */
    private static Bitmap cropToAspect(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cw = Math.min(w, h * aspectX / aspectY);
        int ch = Math.min(h, w * aspectY / aspectX);
        return Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
    }
}
