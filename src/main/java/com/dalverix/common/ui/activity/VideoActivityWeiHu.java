/*
 * Activity that starts playing a fixed HLS stream address in a VideoView as soon as its view is
 * created; key presses go to the superclass unchanged.
 */
package com.dalverix.common.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.VideoView;

import com.dalverix.common.R;
import com.dalverix.common.base.WeiHuCommonBaseActivity;

public class VideoActivityWeiHu extends WeiHuCommonBaseActivity {


    @Override
    protected FragmentActivity getActivity() {
        return this;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_video_wei_hu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        VideoView videoPlayAdvertising = findViewById(R.id.video_play_advertising);
        String uriStr = "http://ivi.bupt.edu.cn/hls/cctv1hd.m3u8";
        Uri uri = Uri.parse(uriStr);
        // setVideoURI prepares the stream asynchronously, and a start() called right after it
        // takes effect once preparation completes.
        videoPlayAdvertising.setVideoURI(uri);
        videoPlayAdvertising.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
