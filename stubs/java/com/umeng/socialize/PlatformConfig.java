package com.umeng.socialize;

/**
 * Stand-in for UMeng share's PlatformConfig: platform keys, which are not needed here.
 */
public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }
}
