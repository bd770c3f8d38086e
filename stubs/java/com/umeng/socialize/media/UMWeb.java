package com.umeng.socialize.media;

/**
 * Stand-in for UMeng share's UMWeb: a web page to share.
 */
public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
    }
}
