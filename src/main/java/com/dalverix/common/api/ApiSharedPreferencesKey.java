/*
 * String keys for SharedPreferences entries such as login data and search history;
 * WeiHuCommonApplication seeds HISTORY_SEARCH with an empty JSON array at startup.
 */
package com.dalverix.common.api;

public interface ApiSharedPreferencesKey {
    /**
     * 保存用户是否选择男女
     */
    String USER_SELECTION_SEX = "USER_SELECTION_SEX";
    /**
     * 保存登录数据
     */
    String LOGIN_DATA = "LOGIN_DATA";
    /**
     * 保存历史搜索
     */
    String HISTORY_SEARCH = "HISTORY_SEARCH";
    /**
     * 保存广告
     */
    String ADVERTISING = "ADVERTISING ";
    /**
     * 保存章节路径
     */
    String LOAD_URL = "LOAD_URL ";
}
