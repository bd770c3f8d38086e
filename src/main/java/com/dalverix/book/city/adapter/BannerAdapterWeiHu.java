/*
 * Banner image loader that stretches each slide to fill its ImageView and loads the slide's path,
 * cast to a String, with a horizontal default-book placeholder resource.
 */
package com.dalverix.book.city.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dalverix.book.R;
import com.dalverix.common.tools.ToolsImage;
import com.youth.banner.loader.ImageLoader;

public class BannerAdapterWeiHu extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The banner passes each slide as an Object, so the cast needs every banner entry to be a
        // String URL or path.
        ToolsImage.loadImage(context, R.mipmap.icon_default_book_radius_h_bg, (String) path, imageView);
    }
}
