package com.youth.banner;

/**
 * Stand-in for youth banner 1.x's BannerConfig: the banner styles the app names.
 */
public class BannerConfig {
    /** No page indicator; the app also passes the literal 0. */
    public static final int NOT_INDICATOR = 0;
}
