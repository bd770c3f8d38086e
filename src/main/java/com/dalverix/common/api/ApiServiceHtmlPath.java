/*
 * Holds the web page addresses the app opens, each made by joining the shared HOST prefix with a
 * page file name. Interface fields are implicitly public, static and final, and each sum of
 * literals is a compile-time constant.
 */
package com.dalverix.common.api;

public interface ApiServiceHtmlPath {
    /**
     * Ends with a slash, so every constant below appends a bare file name.
     */
    String HOST = "http://203.0.113.20:8080/noverHtml5/";


    //app用户协议1
    String appAgreement1=HOST+"perfectFreeNovelUserServiceAgreement.html";

    //app用户协议2
    String appAgreement2=HOST+"perfectFreeNovelUserPersonalInformationProtectionAndPrivacyPolicyAgreement.html";

    //app用户协议3
    String appAgreement3=HOST+"perfectNovelMembershipServiceAgreement.html";


    //看广告免费会员
    String advertising_free_membership=HOST+"advertising_free_membership.html";

    //签到
    String sign_in=HOST+"sign_in.html";

    //邀请好友技巧
    String invite_friends_skill=HOST+"invite_friends_skill.html";

    String slyder_adventures=HOST+"slyder_adventures.html";

    //福利中心
    String welfare_center=HOST+"welfare_center.html";

    //邀请好友
    String invite_friends=HOST+"invite_friends.html";
}
