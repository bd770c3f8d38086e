/*
 * Gathers shared constants: Bundle extra key names, chapter file suffixes, int flags and event
 * codes, and date and time patterns. It also holds BOOK_CACHE_PATH, a non-final cache directory
 * for book files that is built once, when Constant is first initialized, from
 * NovelFileUtils.getCachePath() plus a fixed folder name and a trailing separator.
 */
package com.dalverix.common.whutils;

import com.dalverix.common.whutils.readutil.NovelFileUtils;

import java.io.File;

public class Constant {
    /**
     * The code gives no unit for this value; check the callers before changing it.
     */
    public static final int FAST_CLICK_TIME = 200;
    public static final String SP_HAS_OPEN = "sp_has_open";

    /*******************************************Bundle Key相关****************************************/
    public static final class WeiHuBundle {
        /**
         * These strings are used as extra names, so the code that puts a value and the code that
         * reads it must use the same constant, or the read finds nothing.
         */
        public static final String BUNDLE_BOOK_ID = "book_id";
        public static final String BUNDLE_BOOK_NAME = "book_name";
        public static final String BUNDLE_GENDER = "bundle_gender";
        public static final String BUNDLE_DATA = "data";
        public static final String BUNDLE_STRING = "bundle_string";
        public static final String BUNDLE_BOOLEAN = "bundle_boolean";
        public static final String BUNDLE_BOOK_PIC = "book_pic";
        public static final String BUNDLE_COLL_BOOK = "coll_book";
        public static final String BUNDLE_BOOK_COMMENT_NUM = "comment_num";
        public static final String BUNDLE_SECTION_ID = "section_id";
        public static final String BUNDLE_TAKE_MONEY_TYPE = "take_money_type";
        public static final String BUNDLE_IS_BIND_WX = "is_bind_wx";
        public static final String BUNDLE_RED_CODE_MONEY = "red_code_money";
        public static final String BUNDLE_IS_SIGN = "is_sign";
        public static final String BUNDLE_IS_OPEN_CHAPTER = "is_open_chapter";
        public static final String BUNDLE_IS_FROM_READ = "is_from_read";
        public static final String BUNDLE_IS_FROM_SELECT_SEX = "is_from_select_sex";
        public static final String BUNDLE_BOOLEAN_JUMP = "bundle_boolean_jump";
        public static final String BUNDLE_MY_FRIENDS_TYPE = "my_friends_type";
        public static final String BUNDLE_OPEN_CHAPTER_INDEX = "open_chapter_index";
        public static final String IS_BOOK_FRAGMENT = "is_book_fragment";
    }
    /*******************************************文件操作相关****************************************/
    //书籍路径
    public static String BOOK_CACHE_PATH = NovelFileUtils.getCachePath() + File.separator + "wei_hu_novel_cache" + File.separator;
    //章节后缀名
    public static final String SUFFIX_NB = ".nb";
    /**
     * Together with SUFFIX_NB, this is one of two chapter file extensions, and each includes its
     * leading dot.
     */
    public static final String SUFFIX_TXT = ".txt";

    /**
     * IS_REPLY and IS_ZAN both equal 1, so a check against either gives the same result.
     */
    public static final int IS_REPLY = 1;
    public static final int IS_ZAN = 1;

    /**
     * The three shelf-bottom event codes, 0, 1 and 2, are distinct, so a receiver can switch on
     * them.
     */
    public static final int CHANGE_NUM_SHELF_BOTTOM_EVENT = 2;
    public static final int HIDE_SHELF_BOTTOM_EVENT = 1;
    public static final int SHOW_SHELF_BOTTOM_EVENT = 0;

    public static final String HIDE_LOADING_STATUS_MSG = "hide_loading_status_msg";

    /**
     * These are date-format patterns. MM means month and mm means minute, and HH is the 24-hour
     * hour.
     */
    public static final String FORMAT_FILE_DATE = "yyyy-MM-dd";
    public static final String FORMAT_TIME = "HH:mm";
    public static final String FORMAT_BOOK_DATE = "yyyy-MM-dd HH:mm:ss";

    /**
     * IS_VIP and NO_VIP form a 1/0 pair.
     */
    public static final int IS_VIP = 1;
    public static final int NO_VIP = 0;
}
