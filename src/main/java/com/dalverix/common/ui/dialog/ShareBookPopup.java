/*
 * Centered popup for sharing a book to WeChat chat or WeChat Moments. The constructor keeps the
 * title, intro and cover image, shows the cover and title, and wires both icons to shareWx.
 * shareWx builds a web card from a link kept in preferences and passes it, with the activity, to
 * UmShareUtils. The result listener receives share callbacks but takes no action on them.
 */
package com.dalverix.common.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.common.R;
import com.dalverix.common.base.WeiHuCommonBaseViewClick;
import com.dalverix.common.tools.ToolsImage;
import com.dalverix.umshare.UmShareUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import razerdp.basepopup.BasePopupWindow;

/**
 * @description 分享书籍弹窗
 */
public class ShareBookPopup extends BasePopupWindow {

    private Activity activity;
    private String title;
    private String intro;
    private String image;

    public ShareBookPopup(Activity context, String title, String intro, String image) {
        super(context);
        this.title = title;
        this.intro = intro;
        this.image = image;
        this.activity = context;
        setPopupGravity(Gravity.CENTER);
        initView();
    }

    private void initView() {
        ImageView picture = findViewById(R.id.iv_popup_share_book_pic);
        TextView name = findViewById(R.id.tv_popup_share_book_name);
        ImageView wx = findViewById(R.id.iv_popup_share_wx);
        wx.setOnClickListener(new WeiHuCommonBaseViewClick() {
            @Override
            protected void onWidgetClick(View v) {
                shareWx(SHARE_MEDIA.WEIXIN);
            }
        });

        ImageView friends = findViewById(R.id.iv_popup_share_friends);
        friends.setOnClickListener(new WeiHuCommonBaseViewClick() {
            @Override
            protected void onWidgetClick(View v) {
                shareWx(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        ToolsImage.loadImage(getContext(), R.mipmap.icon_default_book_radius_v_bg, image, picture);
        // The name text is replaced only when a title is present; a title X shows as 把《X》.
        if (!TextUtils.isEmpty(title)) {
            name.setText("把《" + title + "》");
        }
    }

    private void shareWx(SHARE_MEDIA media) {
        String url = SPStaticUtils.getString("LOAD_URL ");
        // A missing link becomes an empty string, so the card is still built and shared with an
        // empty target URL.
        String targetUrl = TextUtils.isEmpty(url) ? "" : url;
        // The cover image doubles as the card's thumbnail, and both carry the same promotional
        // title and the intro as description.
        UMImage pic = new UMImage(ShareBookPopup.this.activity, image);
        pic.setTitle("强推《" + title + "》超好看~");
        pic.setDescription(intro);
        UMWeb web = new UMWeb(targetUrl);
        web.setTitle("强推《" + title + "》超好看~");
        web.setThumb(pic);
        web.setDescription(intro);
        UmShareUtils.shareWeChatBook(ShareBookPopup.this.activity, media, web, shareListener);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_share_book);
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
}
