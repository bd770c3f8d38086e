/*
 * Holds shared constants: paging defaults, the user's chosen gender read from stored preferences,
 * and the WeChat app settings.
 */
package com.dalverix.common.api;

import com.blankj.utilcode.util.SPStaticUtils;

/**
 * 全局变量 key
 */
public interface ApiGlobalVariable {

    /**
     * --------------分页---------------------
     */

    int PAGE_SIZE = 10;

    int PAGE_NUM = 1;


    class SexGlobalVariable {
        /**
         * Read once, when this class first loads; later changes to the stored preference are not
         * seen unless this field is reassigned. Compare it with GIRL, BOY or BOOK.
         */
        public static int gender = SPStaticUtils.getInt("USER_SELECTION_SEX");
        /**
         * 女
         */
        public static final int GIRL = 0;

        /**
         * 男
         */
        public static final int BOY = 1;

        /**
         * 书城
         */
        public static final int BOOK = 2;
    }
    interface WeChatGlobalVariable {
        String WX_APP_ID = "YOUR_WX_APP_ID";
        String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    }
}
