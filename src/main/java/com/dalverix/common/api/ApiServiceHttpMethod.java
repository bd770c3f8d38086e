/*
 * Central table of backend endpoint URLs, each built as a compile-time String constant by joining
 * one of three host roots to a relative path. The outer interface holds the host roots, and nested
 * interfaces group the full URLs by app area: account, book city, bookshelf and reading, personal
 * center, and welfare. Callers read them as static constants without creating any object. Each
 * value is a constant expression, so the Java compiler inlines it into every class that uses it,
 * and a changed host or path only takes effect in classes recompiled afterwards.
 */
package com.dalverix.common.api;

/**
 * describe：服务器地址及功能接口
 */
public interface ApiServiceHttpMethod {

    /**
     * Root for the account, personal-center, gold-coin, welfare, advertising and comment
     * endpoints. It ends in a slash, so each path joined to it starts without one; for example
     * USER_HOST + "user/login.do" gives the host root followed directly by user/login.do.
     */
    String USER_HOST = "http://203.0.113.1:8080/";

    /**
     * Root for catalogue and book-data endpoints, covering every BookCity URL and most BookShelf
     * URLs. It also ends in a slash, and the paths added to it begin with bookcity/ or bookshelf/.
     */
    String NOVEL_HOST = "http://203.0.113.2:8080/";

    /**
     * Root for raw text content. Unlike the other two roots it names no port, so the default http
     * port applies. The BookShelf constants built on it end in a bare segment (book, novel) rather
     * than a .do action.
     */
    String TEXT_HOST = "http://203.0.113.3/";

    /**
     * Account endpoints; all five are paths under user/ on USER_HOST.
     */
    interface User {
        /**
         * 发送短信验证码
         */
        String GET_VERIFICATION_CODE = USER_HOST + "user/get_verification_code.do";
        /**
         * 登录
         */
        String LOGIN = USER_HOST + "user/login.do";

        /**
         * 绑定手机
         */
        String BIND_PHONE = USER_HOST + "user/bind_phone.do";
        /**
         * APP 信息接口(app_info.do)
         */
        String VERSION_INFO = USER_HOST + "user/app_info.do";

        /**
         * 用户会员信息（vip.do）
         */
        String USER_VIP = USER_HOST + "user/vip.do";

    }

    /**
     * Book-city endpoints, each under bookcity/ on NOVEL_HOST. Several channels come in pairs,
     * such as BOOK and NEW_BOOK or BOY and NEW_BOY, where the second differs only by a _new suffix
     * on the action name.
     */
    interface BookCity {
        /**
         * 书城顶部分类接口(top_category.do)
         */
        String TOP_CATEGORY = NOVEL_HOST + "bookcity/top_category.do";
        /**
         * 书城子分类接口(sub_category.do)
         */
        String SUB_CATEGORY = NOVEL_HOST + "bookcity/sub_category.do";
        /**
         * 获取分类小说 (get_category_novel.do)
         */
        String GET_CATEGORY_NOVEL = NOVEL_HOST + "bookcity/get_category_novel.do";
        /**
         * 获取排行榜小说 (get_ranking_novel.do)
         */
        String GET_RANKING_NOVEL = NOVEL_HOST + "bookcity/get_ranking_novel.do";
        /**
         * 获取完结经典 (get_finish_classic.do)
         */
        String GET_FINISH_CLASSIC = NOVEL_HOST + "bookcity/get_finish_classic.do";
        /**
         * 获取今日更新 (get_today_update.do)
         */
        String GET_TODAY_UPDATE = NOVEL_HOST + "bookcity/get_today_update.do";
        /**
         * 搜索小说 (search_book.do)
         */
        String SEARCH_BOOK = NOVEL_HOST + "bookcity/search_book.do";
        /**
         * 热门搜索关键字 (hot_search.do)
         */
        String HOST_SEARCH = NOVEL_HOST + "bookcity/hot_search.do";
        /**
         * 搜索框内提示搜索 (find_search_keyword.do)
         */
        String FIND_SERCH_KEYWORD = NOVEL_HOST + "bookcity/find_search_keyword.do";
        /**
         * 精选（public.do）
         */
        String BOOK = NOVEL_HOST + "bookcity/public.do";
        /**
         * 精选（public_new.do）
         */
        String NEW_BOOK = NOVEL_HOST + "bookcity/public_new.do";
        /**
         * 男频（boy.do）
         */
        String BOY = NOVEL_HOST + "bookcity/boy.do";
        /**
         * 男频（boy_new.do）
         */
        String NEW_BOY = NOVEL_HOST + "bookcity/boy_new.do";
        /**
         * 女频 （girl.do）
         */
        String GIRL = NOVEL_HOST + "bookcity/girl.do";
        /**
         * 女频（girl_new.do）
         */
        String NEW_GIRL = NOVEL_HOST + "bookcity/girl_new.do";
        /**
         * 主编选（pick.do）
         */
        String PICK = NOVEL_HOST + "bookcity/pick.do";
        /**
         * 主编选（pick_new.do）
         */
        String NEW_PICK = NOVEL_HOST + "bookcity/pick_new.do";

    }

    /**
     * Bookshelf and reading endpoints drawn from all three hosts, so this group is not tied to one
     * server. Ads, comments and RECOMMEND_AND_AD go to USER_HOST, and the comment actions sit at
     * that host's root with no folder. Shelf, notice, reports, book detail, sections, content and
     * RECOMMEND_BOOK go to NOVEL_HOST, where the detail, section and content actions live under
     * bookcity/. BOOK_TEXT and NOVEL_TEXT go to TEXT_HOST.
     */
    interface BookShelf {

        /**
         * 获取阅读广告
         */
        String GET_RED_AD = USER_HOST + "bookshelf/ad_read_list.do";
        /**
         * 获取广告
         */
        String GET_ADVERTISING = USER_HOST + "bookshelf/get_ad.do";
        /**
         * 发送一级评论
         */
        String SEND_FIRST_COMMENT = USER_HOST + "sendNovelComment.do";
        /**
         * 发送二级评论
         */
        String SEND_SECOND_COMMENT = USER_HOST + "sendSecondNovelComment.do";
        /**
         * 一级评论列表
         */
        String FRIST_COMMENT_LIST = USER_HOST + "novelCommentList.do";
        /**
         * 二级评论列表
         */
        String SECOND_COMMENT_LIST = USER_HOST + "secondNovelCommentList.do";
        /**
         * 点赞，取消点赞
         */
        String LIKE_COMMENT = USER_HOST + "sendNovelZan.do";
        /**
         * 公告 (bookshelf/notice.do)
         */
        String ANNOUNCEMENT = NOVEL_HOST + "bookshelf/notice.do";
        /**
         * 书架列表 (bookshelf/list.do)
         */
        String BOOK_SHELF = NOVEL_HOST + "bookshelf/list.do";
        /**
         * 举报 (bookshelf/report.do)
         */
        String BOOK_REPORT = NOVEL_HOST + "bookshelf/report.do";
        /**
         * 章节错误举报 (bookshelf/chapter_error_report.do)
         */
        String BOOK_REPORT_ERROR = NOVEL_HOST + "bookshelf/chapter_error_report.do";
        /**
         * 获取书籍详情(get_book_detail.do)
         */
        String BOOK_DETAILS = NOVEL_HOST + "bookcity/get_book_detail.do";
        /**
         * 阅读页获取规则,目录(get_book_section.do)
         */
        String BOOK_SECTION = NOVEL_HOST + "bookcity/get_book_section.do";
        /**
         * 获取游览章节内容(get_book_section_content.do)
         */
        String BOOK_CONTENT = NOVEL_HOST + "bookcity/get_book_section_content.do";
        /**
         * 章节内容 (book)
         */
        String BOOK_TEXT = TEXT_HOST + "book";
        /**
         * 书籍内容 (novel)
         */
        String NOVEL_TEXT = TEXT_HOST + "novel";

        /**
         * 获取推荐及广告 (get_bookshelf_recommend_and_ad.do)
         */
        String RECOMMEND_AND_AD = USER_HOST + "bookshelf/get_bookshelf_recommend_and_ad.do";

        /**
         * 获取推荐 (get_bookshelf_recommend.do)
         */
        String RECOMMEND_BOOK = NOVEL_HOST + "bookshelf/get_bookshelf_recommend.do";
    }

    /**
     * Personal-center endpoints, all on USER_HOST but spread over three folders. me/ holds
     * feedback, invitations, messages and app lists; user/ holds profile, friends, logout and
     * avatar upload; goldcoin/ holds balances, records, withdrawal and adding coins or cash.
     */
    interface My {
        /**
         * 通过首邀请码获取奖励接口（input_red_packet_code.do）
         */
        String INPUT_RED_PACKET_CODE = USER_HOST + "me/input_red_packet_code.do";
        /**
         * 提交意见反馈(help_feedback.do)
         */
        String HELP_FEEDBACK = USER_HOST + "me/help_feedback.do";
        /**
         * 意见反馈列表(feedback_list.do)
         */
        String MY_FEEDBACK_LIST = USER_HOST + "me/feedback_list.do";
        /**
         * 获取用户信息(get_information.do)
         */
        String GET_USER_INFO = USER_HOST + "user/get_information.do";
        /**
         * 推荐基友(invite_friend.do)
         */
        String INVITE_FRIEND = USER_HOST + "me/invite_friend.do";
        /**
         * 金币/现金记录(record.do)
         */
        String MY_GOLD_CASH_LIST = USER_HOST + "goldcoin/record.do";
        /**
         * 我的金币现金(detail.do)
         */
        String MY_GOLD_CASH = USER_HOST + "goldcoin/detail.do";
        /**
         * 小视屏(small_video.do)
         */
        String SMALL_VIDEO = USER_HOST + "me/small_video.do";
        /**
         * 获取应用列表(app_list.do)
         */
        String DOWNLOAD_APP = USER_HOST + "me/app_list.do";
        /**
         * 我的提现(cash.do)
         */
        String MY_TAKE_MONEY = USER_HOST + "goldcoin/cash.do";
        /**
         * 我的基友列表(friend_list.do)
         */
        String MY_FRIENDS_LIST = USER_HOST + "user/friend_list.do";
        /**
         * 用户修改信息(update_information.do)
         */
        String UP_USER_INFO = USER_HOST + "user/update_information.do";
        /**
         * 用户登出(logout.do)
         */
        String LOGIN_OUT = USER_HOST + "user/logout.do";
        /**
         * 增加金币或现金(add.do)
         */
        String ADD_GOLD_OR_CASH = USER_HOST + "goldcoin/add.do";
        /**
         * 上传头像(upload.do)
         */
        String UP_FACE_PHOTO = USER_HOST + "user/upload.do";

        /**
         * 推送消息(push_message.do)
         */
        String MY_MESSAGE = USER_HOST + "me/push_message.do";

        /**
         * 公司qq(company_qq.do)
         */
        String COMPANY_QQ = USER_HOST + "me/company_qq.do";
    }

    /**
     * Welfare endpoints, all under goldcoin/ on USER_HOST, covering the welfare centre, sign-in,
     * make-up sign-in, lottery draws and their lists.
     */
    interface Welfare {
        /**
         * 福利中心(welfare_centre.do)
         */
        String WELFARE_CENTRE = USER_HOST + "goldcoin/welfare_centre.do";
        /**
         * 签到(sign.do)
         */
        String GOLD_COIN_SIGN = USER_HOST + "goldcoin/sign.do";
        /**
         * 签到列表(sign_list.do)
         */
        String GOLD_COIN_SIGN_LIST = USER_HOST + "goldcoin/sign_list.do";
        /**
         * 补签(complement_sign.do)
         */
        String GOLD_COIN_COMPLEMENT_SIGN = USER_HOST + "goldcoin/complement_sign.do";
        /**
         * 用户抽奖(draw_lottery.do)
         */
        String GOLD_COIN_DRAW_LOTTERY = USER_HOST + "goldcoin/draw_lottery.do";
        /**
         * 抽奖列表(draw_lottery_list.do)
         */
        String GOLD_COIN_DRAW_LOTTERY_LIST = USER_HOST + "goldcoin/draw_lottery_list.do";
    }

}
