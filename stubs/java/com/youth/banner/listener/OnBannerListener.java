package com.youth.banner.listener;

/**
 * Stand-in for youth banner 1.x's OnBannerListener: told the 0-based index of a tapped page.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
