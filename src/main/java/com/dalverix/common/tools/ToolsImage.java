/*
 * Thin Glide wrappers that load a URL into an ImageView, optionally with a placeholder, a circle
 * crop or rounded corners. Each request is tied to the given Context's lifecycle through
 * Glide.with. The rounded-corner variant shares the name loadCircularImage and is told apart by
 * its leading int radius.
 */
package com.dalverix.common.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载工具(Glide)
 */
public final class ToolsImage {

    private ToolsImage() {
    }

    /**
     * 加载图片
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // No placeholder, so the view keeps its previous image until the load finishes.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载图片，加载中和失败时显示占位图
     */
    public static void loadImage(Context context, int placeholder, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircularImage(Context context, String url, ImageView imageView) {
        // circleCropTransform crops to the largest centered circle, whatever shape the view is.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 加载圆形图片，带占位图
     */
    public static void loadCircularImage(Context context, String url, ImageView imageView, int placeholder) {
        // Starts from fresh circle-crop options and then adds the same drawable for both the
        // loading and error states.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param radius 圆角(dp)
     */
    public static void loadCircularImage(Context context, int radius, int placeholder, String url, ImageView imageView) {
        // Converts dp to pixels with rounding. For example, radius 8 at density 2.75 gives 8 ×
        // 2.75 + 0.5 = 22.5, which truncates to 22.
        int px = (int) (radius * context.getResources().getDisplayMetrics().density + 0.5f);
        // CenterCrop runs before RoundedCorners, so the corners are cut from the image already
        // cropped to the view. In the reverse order the crop would trim the rounded corners away.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(px))
                        .placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
