/*
 * One short video: a stream URL, a length in seconds, a cover, a description and a name.
 */
package com.dalverix.bean.welfare;

/**
 * 看小视频 me/small_video.do
 */
public class SmallVideoBean {
    private String video_url;
    /**
     * 视频时长（秒）
     */
    private int video_duration;
    private String video_img;
    private String video_desc;
    private String video_name;
    /**
     * Kept as raw text; nothing here interprets or checks it.
     */
    private String android_ad;

    public String getVideo_url() {
        return video_url;
    }

    public int getVideo_duration() {
        return video_duration;
    }

    public String getVideo_img() {
        return video_img;
    }

    public String getVideo_desc() {
        return video_desc;
    }

    public String getVideo_name() {
        return video_name;
    }

    public String getAndroid_ad() {
        return android_ad;
    }
}
