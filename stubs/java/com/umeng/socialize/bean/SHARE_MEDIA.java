package com.umeng.socialize.bean;

/**
 * Stand-in for UMeng share's SHARE_MEDIA: the platforms this app uses.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
