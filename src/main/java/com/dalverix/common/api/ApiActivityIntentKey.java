package com.dalverix.common.api;

/**
 * 跳转Activity 携带的Key
 */
public interface ApiActivityIntentKey {
    /**
     * 分类详情 分类解析Key
     */
    String CATEGORY_TYPE = "CATEGORY_TYPE";

    /**
     * 金币福利 完善签到提示领取
     */
    String complementSign = "complement_sign";

    /**
     * 金币福利 金币签到领取
     */
    String coinBalance = "coinBalance";

    /**
     * 任务 实名认证 播放视屏解析key
     */
    String VIDEO_URL = "videoUrl";

    /**
     * 金币福利 未中奖提示
     */
    String toWinningPrizeHint = "toWinningPrizeHint";

    /**
     * 分类详情
     * toCateGoryType  TopCategory调整订阅列表  FinishClassic完结经典 跳转
     */
    interface ToCateGoryType {
        /**
         * TOP and FINISH equal the simple class names in
         * ApiActivityPackageNameKey.BookCity.TOP_CATEGORY and FINISH_CLASSIC, so a rename has to
         * change both places.
         */
        String TO_CATEGORY_TYPE = "TO_CATEGORY_TYPE";
        String TOP = "TopCategoryWeiHu";
        String FINISH = "FinishClassicWeiHu";
    }

    /**
     * 金币福利 到底部策略提示
     */
    String TO_REGULATION_HINT = "TO_REGULATION_HINT";

    /**
     * 广告视频 是否在线
     */
    String ADVERTISING = "ADVERTISING";

    /**
     * 去参与小黄车兑换Key
     */
    String toGoldCoinLotteryListWeiHu = "toGoldCoinLotteryListWeiHu";

    /**
     * 去完结经典
     */
    String toFinishClassic = "FinishClassic";
    String toLookAdvertisingVideo = "LookAdvertisingVideo";

    /**
     * Fallback for int extras. -99 lies outside the 0 to 2 codes of
     * ApiGlobalVariable.SexGlobalVariable.
     */
    int intDefaultValue = -99;

    String toToDayUpdate = "toToDayUpdate";
}
