package com.dalverix.common.api;

import com.blankj.utilcode.util.AppUtils;

/**
 * 跳转Activity 路径key
 */
public interface ApiActivityPackageNameKey {
    /**
     * 包名
     */
    String APP_PACKAGE_NAME = AppUtils.getAppPackageName();

    /**
     * Main 模块
     */
    interface Main {
        /**
         * Each path is a prefix plus a simple class name. For example, "com.dalverix.main." +
         * "ActivityMainWeiHu" gives "com.dalverix.main.ActivityMainWeiHu". The prefix must keep its
         * trailing dot and match the target's package exactly. These strings are not checked at
         * compile time, so a moved or renamed class fails only when the name is resolved.
         */
        String MAIN_PN = "com.dalverix.main.";

         /*--------------------------------Main-----------------------------------*/

        /**
         * MainActivity
         */
        String MAIN = MAIN_PN + "ActivityMainWeiHu";

        /**
         * 广告
         */
        String ADVERTISING = MAIN_PN + "ActivityAdvertisingWeiHu";

        /**
         * 选择性别
         */
        String SELECTION_SEX = MAIN_PN + "ActivitySelectionSexWeiHu";

    }

    /**
     * BookCity模块
     */
    interface BookCity {
        /**
         * DELETE_HISTORY is a dialog but also uses this activity package prefix. TOP_CATEGORY and
         * FINISH_CLASSIC must stay equal to the ApiActivityIntentKey.ToCateGoryType values.
         */
        String BOOK_CITY_PN = "com.dalverix.book.city.activity.";

           /*--------------------------------书城-----------------------------------*/
        /**
         * 搜索
         */
        String SEARCH = BOOK_CITY_PN + "SearchBookWeiHu";

        /**
         * 排行版
         */
        String RANKING_LIST = BOOK_CITY_PN + "RankingListWeiHu";

        /**
         * 分类
         */
        String TOP_CATEGORY = BOOK_CITY_PN + "TopCategoryWeiHu";

        /**
         * 完结经典
         */
        String FINISH_CLASSIC = BOOK_CITY_PN + "FinishClassicWeiHu";

        /**
         * 分类详情
         * 携带 ApiActivityIntentKey.CATEGORY_TYPE
         */
        String CATEGORY_DETAILS = BOOK_CITY_PN + "GetCategoryNovelWeiHu";

        /**
         * 今日更新详情
         */
        String TODAY_UPDATE = BOOK_CITY_PN + "GetTodayUpdateWeiHu";

        /**
         * 删除历史记录弹窗
         */
        String DELETE_HISTORY = BOOK_CITY_PN + "DialogDeleteHistory";
    }

    /**
     * 福利模块
     */
    interface Welfare {
        /**
         * Activities use WELFARE_PN and dialogs use WELFARE_DIALOG_PN. A name built on the wrong
         * prefix gives a different full class name.
         */
        String WELFARE_PN = "com.dalverix.welfare.activity.";
        String WELFARE_DIALOG_PN = "com.dalverix.welfare.dialog.";
        /*--------------------------------福利-----------------------------------*/
        /**
         * 金币中心 签到
         */
        String SING_IN = WELFARE_PN + "SingInActivityWeiHu";

        /**
         * 签到弹窗 完善签到
         */
        String ComplementSignWeiHu = WELFARE_DIALOG_PN + "ComplementSignWeiHu";

        /**
         * 签到弹窗 金币签到成功弹窗
         */
        String GoldCoinSignWeiHu = WELFARE_DIALOG_PN + "GoldCoinSignWeiHu";

        /**
         * 邀请好友提示
         */
        String INVITE_FRIENDS_HINT = WELFARE_PN + "InviteFriendsHintWeiHu";

        /**
         * 广告视频 携带 ApiActivityIntentKey.ADVERTISING (是否在线)
         * 携带 ApiActivityIntentKey.toLookAdvertisingVideo  (点击位置)
         */
        String AdvertisingVideoWeiHu = WELFARE_PN + "AdvertisingVideoWeiHu";

        /**
         * 小黄车弹窗 每日更新
         */
        String LookAdvertisingVideo = WELFARE_PN + "LookAdvertisingVideo";

        /**
         * 金币福利 未完成每日任务提示
         */
        String REGULATION_HINT = WELFARE_DIALOG_PN + "RegulationHintWeiHu";

        /**
         * 金币福利 未中奖提示
         */
        String WinningPrizeHint = WELFARE_DIALOG_PN + "WinningPrizeHintWeiHu";

        /**
         * 金币福利 小黄车满足提现金额 参与抽奖。
         */
        String GOLD_COIN_LOTTERY_LIST = WELFARE_PN + "GoldCoinLotteryListWeiHu";

        /**
         * app下载
         */
        String DownloadApplication = WELFARE_PN + "WeiHuDownloadApplicationListActivity";

        /**
         * 启动页 答题
         */
        String SPLASH_ANSWER = WELFARE_PN + "SplashAnswerWeiHu";

        /**
         * 答题
         */
        String ANSWER_QUESTIONS = WELFARE_PN + "AnswerQuestionsWeiHu";

        /**
         * Three separate agreement classes, told apart only by the digit in the name.
         */
        String AppAgreement1WeiHu = WELFARE_PN + "AppAgreement1WeiHu";
        String AppAgreement2WeiHu = WELFARE_PN + "AppAgreement2WeiHu";
        String AppAgreement3WeiHu = WELFARE_PN + "AppAgreement3WeiHu";
    }

    /**
     * 登录模块
     */
    interface Login {
        /**
         * This module has no sub-package, unlike the other modules.
         */
        String LOGIN_PN = "com.dalverix.login.";
         /*-------------------------------登录-----------------------------------*/

        /**
         * 微信登录
         */
        String WE_CHAT_LOGIN = LOGIN_PN + "ActivityWeChatLoginWeiHu";

        /**
         * 手机号登录
         */
        String PHONE_LOGIN = LOGIN_PN + "ActivityPhoneLoginWeiHu";

        /**
         * 绑定手机号
         */
        String BIND_PHONE = LOGIN_PN + "WeiHuBindingPhoneActivity";
    }

    /**
     * BookShelf
     */
    interface BookShelf {
        /**
         * Activities sit under ui.activity here, not activity as in BookCity and Welfare.
         */
        String BOOK_SHELF_PN = "com.dalverix.book.shelf.ui.activity.";
         /*-------------------------------书架-----------------------------------*/
        /**
         * 阅读
         */
        String READ_BOOK = BOOK_SHELF_PN + "WeiHuReadActivity";
        /**
         * 书籍详情
         */
        String BOOK_DETAIL = BOOK_SHELF_PN + "WeiHuBookDetailsActivity";

        /**
         * 阅读记录
         */
        String BOOK_RECORD = BOOK_SHELF_PN + "WeiHuReadingRecordListActivity";
    }

    /**
     * 我的
     */
    interface My {
        /**
         * Class names here start with WeiHu and end in Activity, unlike the suffix pattern of the
         * Main module.
         */
        String MY_PN = "com.dalverix.my.ui.activity.";
         /*-------------------------------我的-----------------------------------*/
        /**
         * 输入红包码
         */
        String INPUT_RED_ENVELOPE = MY_PN + "WeiHuInputRedEnvelopeNumberActivity";
        /**
         * 邀请好友
         */
        String INVITE_FRIENDS = MY_PN + "WeiHuInviteFriendsActivity";

        /**
         * 成为会员
         */
        String BECOME_MEMBER = MY_PN + "WeiHuBecomeMemberActivity";

        /**
         * 我的现金
         */
        String MY_CASH = MY_PN + "WeiHuMyCashActivity";

        /**
         * 中奖记录
         */
        String WINING_RECORD = MY_PN + "WeiHuWinningRecordActivity";

        /**
         * 提现
         */
        String TAKE_MONEY = MY_PN + "WeiHuTakeMoneyActivity";

        /**
         * 通知列表
         */
        String NOTIFICATION_LIST = MY_PN + "WeiHuNotificationActivity";

        /**
         * 红包码介绍
         */
        String RED_CODE_INTRO = MY_PN + "WeiHuRedCodeIntroductionActivity";

        /**
         * 我的好友
         */
        String MY_FRIENDS_LIST = MY_PN + "WeiHuMyFriendsListActivity";

        /**
         * 帮助与反馈
         */
        String HELP_AND_FEED = MY_PN + "WeiHuHelpAndFeedBackActivity";
    }

    /**
     * 公共活动 Activity Dialog
     */
    interface Common {
        /**
         * Same split as Welfare: activities and dialogs live under different prefixes.
         */
        String COMMON_ACTIVITY = "com.dalverix.common.ui.activity.";
        String COMMON_DIALOG = "com.dalverix.common.ui.dialog.";
        String SHOW_ADVERTISING = COMMON_ACTIVITY + "ShowAdvertisingWeiHu";
        /**
         * This name has no WeiHu part, so names cannot be derived from a pattern. Copy each one
         * from its class.
         */
        String FACE_TO_FACE = COMMON_ACTIVITY + "FaceToFaceActivity";

        /**
         * 播放视屏
         * 携带 ApiActivityIntentKey.VIDEO_URL  String url;
         */
        String PLAY_VIDEO = COMMON_ACTIVITY + "VideoActivityWeiHu";

        /**
         * 分享弹窗
         */
        String SHARE = COMMON_DIALOG + "ShareDialogWeiHu";
    }
}
