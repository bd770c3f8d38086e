/*
 * Holds Umeng push and share helpers. The notification click handler ignores the message and opens
 * a notification activity by package and class name. createImage draws the user's share code and a
 * QR code of a stored download URL into an inflated layout, then renders it to a bitmap for a
 * Umeng share image.
 */
package com.dalverix.common.whutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.common.R;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.whutils.readutil.NovelFileUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.media.UMImage;

public interface WeiHuUMUtils {
    UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
        @Override
        public void launchApp(Context context, UMessage uMessage) {
            ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME,"com.dalverix.my.ui.activity.WeiHuNotificationActivity");
        }

        @Override
        public void dealWithCustomAction(Context context, UMessage uMessage) {
            super.dealWithCustomAction(context, uMessage);

        }
    };

    static UMImage createImage(Context context, int layoutResId){


        // Assumes a user is cached, since getLoginBean() is dereferenced directly.
        String share_code = UserInfoUtil.getLoginBean().getRed_package_code();

        String share_url = SPStaticUtils.getString("LOAD_URL ");

        // With no stored URL no poster is built and callers receive null.
        if(TextUtils.isEmpty(share_url)){
            return null;
        }


        Bitmap qrCode = QRCode.createQRCode(share_url);
        // The layout must contain tv_share_code and iv_share_load_url; it is inflated with no
        // parent.
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        TextView tv_share_code = view.findViewById(R.id.tv_share_code);
        ImageView iv_share_load_url = view.findViewById(R.id.iv_share_load_url);
        iv_share_load_url.setImageBitmap(qrCode);
        tv_share_code.setText(share_code);

        // Renders the view at the dp_375 by dp_667 dimension sizes; the same bitmap backs both the
        // image and its thumbnail.
        Bitmap dstBmp = NovelFileUtils.createBitmap(view, (int) NovelFileUtils.getResourceSize(R.dimen.dp_375), (int) NovelFileUtils.getResourceSize(R.dimen.dp_667));
        UMImage image = new UMImage(context, dstBmp);
        UMImage thumb = new UMImage(context, dstBmp);
        // The thumbnail is scaled down while the main image is quality-compressed as PNG.
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        image.setThumb(thumb);
        image.setTitle("完美小说，全网小说免费看！");
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
        image.compressFormat = Bitmap.CompressFormat.PNG;

        return image;
    }
}
