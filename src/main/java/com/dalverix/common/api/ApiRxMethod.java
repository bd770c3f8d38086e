/*
 * Wraps each remote endpoint of the reading app in a static method. Each method builds an OkGo
 * POST, or a GET for chapter text, adds form fields, and returns an RxJava Single. Every JSON call
 * pairs a JsonConverter, which turns the response body into a typed Result, with a SingleBody
 * adapter, which exposes that converted body as the Single's one value. No state is kept between
 * calls. The only outside read is UserInfoUtil.getUserId, used in the two comment-list queries.
 */
package com.dalverix.common.api;

import com.dalverix.common.model.bean.AdBean;
import com.dalverix.common.model.bean.BookChapterBean;
import com.dalverix.common.model.bean.BookDetailBean;
import com.dalverix.common.model.bean.BookShelfAnnouncementBean;
import com.dalverix.common.model.bean.BookshelfRecommendBean;
import com.dalverix.common.model.bean.CollBookBean;
import com.dalverix.common.model.bean.DownloadApplicationBean;
import com.dalverix.common.model.bean.FacePhotoBean;
import com.dalverix.common.model.bean.FirstCommentBean;
import com.dalverix.common.model.bean.FriendsBean;
import com.dalverix.common.model.bean.GoldAndCashDetailBean;
import com.dalverix.common.model.bean.GoldAndCashRecordBean;
import com.dalverix.common.model.bean.HostBookBean;
import com.dalverix.common.model.bean.LoginBean;
import com.dalverix.common.model.bean.MessageBean;
import com.dalverix.common.model.bean.MyFeedBean;
import com.dalverix.common.model.bean.QQNumberBean;
import com.dalverix.common.model.bean.ReadADBean;
import com.dalverix.common.model.bean.RecommendAndAdBean;
import com.dalverix.common.model.bean.SecondCommentBean;
import com.dalverix.common.model.bean.VersionBean;
import com.dalverix.common.model.bean.WeiHuPostBean;
import com.dalverix.common.model.rxhttp.JsonConverter;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.whutils.UserInfoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.SingleBody;

import io.reactivex.Single;

import java.io.File;
import java.util.List;

/**
 * Has no fields, only static factories, and each call returns a fresh request pipeline. The empty
 * braces after each JsonConverter and SingleBody create anonymous subclasses, so the full
 * parameterized type, such as Result<List<BookChapterBean>>, is recorded in the subclass's
 * superclass signature and can be read at runtime, which a plain constructor call would erase.
 */
public class ApiRxMethod {

    /**
     * 查询章节列
     *
     * @param bookId 查询章节列
     * @param flag   标识：1 获取最新的章节列
     */
    public static Single<Result<List<BookChapterBean>>> getChapterList(String bookId, int flag) {
        // Both arguments go out as form fields, with the int flag sent as its decimal text. The
        // reply's data is decoded as a list, one BookChapterBean per chapter.
        return OkGo.<Result<List<BookChapterBean>>>post("http://203.0.113.10:8080/bookcity/get_book_section.do")
                .params("book_id", bookId)
                .params("flag", flag)
                .converter(new JsonConverter<Result<List<BookChapterBean>>>() {
                })
                .adapt(new SingleBody<Result<List<BookChapterBean>>>() {
                });
    }

    /**
     * 查询某本书的详情
     *
     * @param bookId
     * @param gender
     * @param flag   //标识1代表直接读取教材（不传为普通爬取）2代表直接阅读漫画3代表爬取漫画番外4代表下载万能盒子小说
     */
    public static Single<Result<BookDetailBean>> getBookDetail(String bookId, int gender, int flag) {
        // Posts to the same host as getChapterList, but the reply's data is decoded as a single
        // BookDetailBean rather than a list. The three ints are passed through without range
        // checks.
        return OkGo.<Result<BookDetailBean>>post("http://203.0.113.10:8080/bookcity/get_book_detail.do")
                .params("book_id", bookId)
                .params("gender", gender)
                .params("flag", flag)
                .converter(new JsonConverter<Result<BookDetailBean>>() {
                })
                .adapt(new SingleBody<Result<BookDetailBean>>() {
                });
    }

    /**
     * 查询书架列表
     *
     * @param gender 性别：1男 2女
     */
    public static Single<Result<List<CollBookBean>>> getRecommendBookList(int gender) {
        // Despite the method name, this hits the bookshelf list endpoint and decodes a list of
        // CollBookBean. The gender code, 1 or 2 per its doc, is not validated here.
        return OkGo.<Result<List<CollBookBean>>>post("http://203.0.113.10:8080/bookshelf/list.do")
                .params("gender", gender)
                .converter(new JsonConverter<Result<List<CollBookBean>>>() {
                })
                .adapt(new SingleBody<Result<List<CollBookBean>>>() {
                });
    }

    /**
     * 查询书架的推荐和广告
     */
    public static Single<Result<RecommendAndAdBean>> getRecommendAndAd(int gender) {
        // Uses the second host, while getRecommendBook uses the first. The two also differ in
        // reply type: RecommendAndAdBean here, BookshelfRecommendBean there.
        return OkGo.<Result<RecommendAndAdBean>>post(
                "http://203.0.113.20:8080/bookshelf/get_bookshelf_recommend_and_ad.do")
                .params("gender", gender)
                .converter(new JsonConverter<Result<RecommendAndAdBean>>() {
                })
                .adapt(new SingleBody<Result<RecommendAndAdBean>>() {
                });
    }

    /**
     * 查询书架的推荐
     */
    public static Single<Result<BookshelfRecommendBean>> getRecommendBook(int gender) {
        // Same gender field as getRecommendAndAd, but a different host, endpoint and reply bean.
        return OkGo.<Result<BookshelfRecommendBean>>post(
                "http://203.0.113.10:8080/bookshelf/get_bookshelf_recommend.do")
                .params("gender", gender)
                .converter(new JsonConverter<Result<BookshelfRecommendBean>>() {
                })
                .adapt(new SingleBody<Result<BookshelfRecommendBean>>() {
                });
    }

    /**
     * 查询开屏广告的
     */
    public static Single<Result<AdBean>> getAD() {
        // type is fixed at 2, so this method can only fetch the splash-screen slot. Any other ad
        // slot needs a separate method with a different type value.
        return OkGo.<Result<AdBean>>post(
                "http://203.0.113.20:8080/bookshelf/get_ad.do")
                .params("type", 2) //类型 1书架插屏广告 2开屏广告 3书城顶部广告 4书城底部广告
                .converter(new JsonConverter<Result<AdBean>>() {
                })
                .adapt(new SingleBody<Result<AdBean>>() {
                });
    }

    /**
     * @param bookId
     * @param sectionId //章节的section_id，从get_book_section.do返回值获取，若为空则从第一章开始
     * @param flag      //1代表直接读取教材2代表直接阅读漫画3代表爬取漫画番外4代表下载万能盒子小说
     */
    public static Single<Result<String>> getBookContent(String bookId, String sectionId, int flag, int adverType) {
        // All four arguments are sent unchanged, and the reply's data is decoded as a raw String
        // rather than a bean. Its doc says an empty sectionId starts from the first chapter.
        return OkGo.<Result<String>>post(
                "http://203.0.113.10:8080/bookcity/get_book_section_content.do")
                .params("book_id", bookId)
                .params("section_id", sectionId)
                .params("flag", flag) //flag 1代表直接读取教材 2代表直接阅读漫画 3代表爬取漫画番外 4代表下载万能盒子小说
                .params("adverType", adverType) //adverType 1 5 9类型广告 2 6 10类似广告依次类推（只展示9条目前）
                .converter(new JsonConverter<Result<String>>() {
                })
                .adapt(new SingleBody<Result<String>>() {
                });
    }

    /**
     * 获取章节的文本内容
     *
     * @param contentRemarkString 从章节详情获得的有用字段
     */
    public static Single<String> getBookTextContent(boolean isBook, String bookName, String contentRemarkString) {
        // Only the root changes with isBook: true selects the book directory, false selects the
        // novel directory.
        String urlPatten = isBook ? "http://203.0.113.30/book"
                : "http://203.0.113.30/novel";
        // The URL is root/bookName/contentRemarkString.txt. For example, isBook false, bookName
        // "abc" and remark "7" give a path ending in novel/abc/7.txt. This is the only GET here,
        // and StringConvert yields the body as plain text, so the Single emits that text with no
        // Result wrapper.
        return OkGo
                .<String>get(urlPatten + "/" + bookName + "/" + contentRemarkString + ".txt")
                .converter(new StringConvert() {
                })
                .adapt(new SingleBody<String>() {
                });
    }

    /**
     * 消息列表
     *
     * @param uid
     */
    public static Single<Result<MessageBean>> getMessageList(int uid) {
        // Sends one uid field, and the reply's data is decoded as one MessageBean.
        return OkGo.<Result<MessageBean>>post("http://203.0.113.20:8080/me/push_message.do")
                .params("uid", uid)
                .converter(new JsonConverter<Result<MessageBean>>() {
                })
                .adapt(new SingleBody<Result<MessageBean>>() {
                });

    }

    /**
     * 金币提现记录列表
     *
     * @param uid      用户uid
     * @param type     类型: 1金币列表，2提现列表
     * @param pageSize 从1
     */
    public static Single<Result<GoldAndCashRecordBean>> getGoldAndCashRecordList(int uid, int type, int pageSize) {
        // One endpoint serves both histories, and the type field picks the list: 1 for gold, 2 for
        // cash, per the doc.
        return OkGo.<Result<GoldAndCashRecordBean>>post("http://203.0.113.20:8080/goldcoin/record.do")
                .params("uid", uid)
                .params("pageNum", pageSize)
                .params("type", type)
                .converter(new JsonConverter<Result<GoldAndCashRecordBean>>() {
                })
                .adapt(new SingleBody<Result<GoldAndCashRecordBean>>() {
                });
    }

    /**
     * 金币提现当前页面的金币详情
     *
     * @param uid  用户uid
     * @param type 金币类型
     */
    public static Single<Result<GoldAndCashDetailBean>> getGoldAndCashDetail(int uid, int type) {
        // Same uid and type pair as the record list, but this reply is a single detail bean for
        // the current page.
        return OkGo.<Result<GoldAndCashDetailBean>>post("http://203.0.113.20:8080/goldcoin/detail.do")
                .params("uid", uid)
                .params("type", type)
                .converter(new JsonConverter<Result<GoldAndCashDetailBean>>() {
                })
                .adapt(new SingleBody<Result<GoldAndCashDetailBean>>() {
                });
    }

    /**
     * 提现
     *
     * @param uid             用户uid
     * @param payment_platform 支付宝前缀为alipay，微信前缀为weixin ，如果是支付宝则前缀方便，格式为alipay1111
     * @param amount          提现金额
     * @param realname        提现真实名称
     * @param account         提现帐号
     */
    public static Single<Result<WeiHuPostBean>> takeMoney(int uid, String payment_platform
            , String amount, String realname, String account, int type) {
        // amount goes out as the caller's String, so any formatting or limit checks must happen
        // before this call or on the server. Per the comments, type 1 pairs with an
        // alipay-prefixed payment_platform and type 2 with a weixin one.
        return OkGo.<Result<WeiHuPostBean>>post("http://203.0.113.20:8080/goldcoin/cash.do")
                .params("uid", uid)
                .params("type", type) //1 支付宝 2 微信  3银行卡
                .params("payment_platform", payment_platform)
                .params("amount", amount)
                .params("account", account)
                .params("realname", realname)
                .converter(new JsonConverter<Result<WeiHuPostBean>>() {
                })
                .adapt(new SingleBody<Result<WeiHuPostBean>>() {
                });
    }

    /**
     * 修改头像
     *
     * @param file
     */
    public static Single<Result<FacePhotoBean>> upFacePhoto(File file) {
        // Passing a File to params makes OkGo send a multipart body, with the file under
        // upload_file. The avatar string used by upUserInfo is a separate field.
        return OkGo.<Result<FacePhotoBean>>post("http://203.0.113.20:8080/user/upload.do")
                .params("upload_file", file)
                .converter(new JsonConverter<Result<FacePhotoBean>>() {
                })
                .adapt(new SingleBody<Result<FacePhotoBean>>() {
                });
    }

    /**
     * 修改名称
     *
     * @param gender
     * @param nickname
     */
    public static Single<Result<WeiHuPostBean>> upUserInfo(int gender, String nickname, String avatar) {
        // Shares its endpoint with bindWX and sends gender, avatar and nickname together. The
        // reply is a WeiHuPostBean, the same type as the other write calls.
        return OkGo.<Result<WeiHuPostBean>>post("http://203.0.113.20:8080/user/update_information.do")
                .params("gender", gender)
                .params("avatar", avatar)
                .params("nickname", nickname)
                .converter(new JsonConverter<Result<WeiHuPostBean>>() {
                })
                .adapt(new SingleBody<Result<WeiHuPostBean>>() {
                });
    }

    /**
     * 绑定微信
     *
     * @param wechatImg
     * @param wechaTname
     */
    public static Single<Result<WeiHuPostBean>> bindWX(int gender, String wechaTname, String wechatImg) {
        // Posts to the same update_information endpoint as upUserInfo, differing only in the
        // fields sent besides gender.
        return OkGo.<Result<WeiHuPostBean>>post("http://203.0.113.20:8080/user/update_information.do")
                .params("gender", gender)
                .params("wechat_name", wechaTname)
                .params("open_id", wechatImg)
                .converter(new JsonConverter<Result<WeiHuPostBean>>() {
                })
                .adapt(new SingleBody<Result<WeiHuPostBean>>() {
                });
    }

    /**
     * 查询用户信息
     *
     */
    public static Single<Result<LoginBean>> getUserInfo() {
        // Sends no form fields and decodes the reply as a LoginBean.
        return OkGo.<Result<LoginBean>>post("http://203.0.113.20:8080/user/get_information.do")
                .converter(new JsonConverter<Result<LoginBean>>() {
                })
                .adapt(new SingleBody<Result<LoginBean>>() {
                });
    }

    /**
     * 增加金币或现金
     */
    public static Single<Result<WeiHuPostBean>> addGoldOrCash
    (int uid, String amount, String reason, int type) {
        // amount is a String, so decimal cash values pass through untouched. For example, reason
        // add_sign with type 1 requests a gold credit for a sign-in, while type 2 with the same
        // reason requests cash.
        return OkGo.<Result<WeiHuPostBean>>post("http://203.0.113.20:8080/goldcoin/add.do")
                .params("uid", uid)
                .params("amount", amount)
                .params("reason", reason) //任务类型：add_app安装应用add_video视频add_read阅读add_share分享add_sign签到 share_code分享码add_feedback反馈add_upload_book上传书籍 task_red_packet红包方式 input_invite_code 填写推荐码
                .params("type", type) //需要增加是什么类型的，1金币，2现金
                .converter(new JsonConverter<Result<WeiHuPostBean>>() {
                })
                .adapt(new SingleBody<Result<WeiHuPostBean>>() {
                });
    }

    /**
     * 提交反馈
     */
    public static Single<Result<String>> feedback
    (String content, int uid, String photo, String contact) {
        // The reply's data is decoded as a plain String rather than a bean.
        return OkGo.<Result<String>>post("http://203.0.113.20:8080/me/help_feedback.do")
                .params("content", content)
                .params("uid", uid)
                .params("type", photo)
                .params("contact", contact)
                .converter(new JsonConverter<Result<String>>() {
                })
                .adapt(new SingleBody<Result<String>>() {
                });
    }

    /**
     * 发送验证码
     */
    public static Single<Result<String>> sendVerification
    (String phone) {
        // Only the phone number is sent, and the reply's data is decoded as a String.
        return OkGo.<Result<String>>post("http://203.0.113.20:8080/user/get_verification_code.do")
                .params("phone", phone)
                .converter(new JsonConverter<Result<String>>() {
                })
                .adapt(new SingleBody<Result<String>>() {
                });
    }

    /**
     * 绑定手机号
     */
    public static Single<Result<String>> bindPhone
    (String phone) {
        // Like sendVerification, this sends only the phone field and decodes a String reply.
        return OkGo.<Result<String>>post("http://203.0.113.20:8080/user/bind_phone.do")
                .params("phone", phone)
                .converter(new JsonConverter<Result<String>>() {
                })
                .adapt(new SingleBody<Result<String>>() {
                });
    }

    /**
     * 反馈记录
     */
    public static Single<Result<List<MyFeedBean>>> getMyFeedBeanList(int uid) {
        // Returns the caller's past feedback as a list, keyed only by uid.
        return OkGo.<Result<List<MyFeedBean>>>post("http://203.0.113.20:8080/me/feedback_list.do")
                .params("uid", uid)
                .converter(new JsonConverter<Result<List<MyFeedBean>>>() {
                })
                .adapt(new SingleBody<Result<List<MyFeedBean>>>() {
                });
    }


    /**
     * 领取福利的红包
     */
    public static Single<Result<String>> putRedCode(int uid, String redCode) {
        // Sends uid and the code under the field name red_code, and the reply's data is a String.
        return OkGo.<Result<String>>post("http://203.0.113.20:8080/me/input_red_packet_code.do")
                .params("uid", uid)
                .params("red_code", redCode)
                .converter(new JsonConverter<Result<String>>() {
                })
                .adapt(new SingleBody<Result<String>>() {
                });
    }


    /**
     * 好友列表
     */
    public static Single<Result<List<FriendsBean>>> getMyFriendsList(int uid) {
        // Keyed by uid like the feedback list, and decodes a list of FriendsBean.
        return OkGo.<Result<List<FriendsBean>>>post("http://203.0.113.20:8080/user/friend_list.do")
                .params("uid", uid)
                .converter(new JsonConverter<Result<List<FriendsBean>>>() {
                })
                .adapt(new SingleBody<Result<List<FriendsBean>>>() {
                });
    }

    /**
     * 登出
     */
    public static Single<Result<WeiHuPostBean>> loginOut() {
        // Sends no form fields and decodes the reply as a WeiHuPostBean.
        return OkGo.<Result<WeiHuPostBean>>post("http://203.0.113.20:8080/user/logout.do")
                .converter(new JsonConverter<Result<WeiHuPostBean>>() {
                })
                .adapt(new SingleBody<Result<WeiHuPostBean>>() {
                });
    }

    /**
     * 获取阅读页面的广告列表
     */
    public static Single<Result<ReadADBean>> getReadAD() {
        // Takes no arguments, and one ReadADBean holds the whole reply.
        return OkGo.<Result<ReadADBean>>post("http://203.0.113.20:8080/bookshelf/ad_read_list.do")
                .converter(new JsonConverter<Result<ReadADBean>>() {
                })
                .adapt(new SingleBody<Result<ReadADBean>>() {
                });
    }

    /**
     * 版本更新接口
     */
    public static Single<Result<VersionBean>> getVersionInfo() {
        // type is fixed at 1, so this always asks for the same app's version record.
        return OkGo.<Result<VersionBean>>post("http://203.0.113.20:8080/user/app_info.do")
                .params("type", 1)
                .converter(new JsonConverter<Result<VersionBean>>() {
                })
                .adapt(new SingleBody<Result<VersionBean>>() {
                });
    }

    /**
     * 获取公司QQ
     */
    public static Single<Result<QQNumberBean>> getQQNumber() {
        // No form fields are sent, and the number comes back inside a QQNumberBean.
        return OkGo.<Result<QQNumberBean>>post("http://203.0.113.20:8080/me/company_qq.do")
                .converter(new JsonConverter<Result<QQNumberBean>>() {
                })
                .adapt(new SingleBody<Result<QQNumberBean>>() {
                });
    }

    /**
     * 查询app下载的列表
     */
    public static Single<Result<List<DownloadApplicationBean>>> getDownloadAppList
    (String username) {
        // Unlike most user calls here, this is keyed by username, not uid.
        return OkGo.<Result<List<DownloadApplicationBean>>>post("http://203.0.113.20:8080/me/app_list.do")
                .params("username", username)
                .converter(new JsonConverter<Result<List<DownloadApplicationBean>>>() {
                })
                .adapt(new SingleBody<Result<List<DownloadApplicationBean>>>() {
                });
    }

    /**
     * 查询最热搜的书
     */
    public static Single<Result<List<HostBookBean>>> getHostSearchBook() {
        // Uses the first host, like the other book-city queries, and takes no arguments.
        return OkGo.<Result<List<HostBookBean>>>post("http://203.0.113.10:8080/bookcity/hot_search.do")
                .converter(new JsonConverter<Result<List<HostBookBean>>>() {
                })
                .adapt(new SingleBody<Result<List<HostBookBean>>>() {
                });
    }


    /**
     * 获取第一级的评论
     */
    public static Single<Result<FirstCommentBean>> getFirstComment
    (String novelId, String sectionId, int page, int pageSize, int orderFlag) {
        // userId starts empty, so a signed-out state, with an id of 0 or below, is sent as an
        // empty userId field instead of "0".
        String userId = "";
        int tempId = UserInfoUtil.getUserId();
        if (tempId > 0) {
            // Appending the int to the empty string yields its decimal text, so an id of 42
            // becomes "42".
            userId = userId + tempId;
        }
        // orderFlag goes out under the field name orderState. page and pageSize are forwarded
        // unchanged, with no bounds check.
        return OkGo.<Result<FirstCommentBean>>post("http://203.0.113.20:8080/novelCommentList.do")
                .params("novelId", novelId)
                .params("sectionId", sectionId)
                .params("userId", userId)
                .params("page", page)
                .params("pageSize", pageSize)
                .params("orderState", orderFlag) //1 按最新排序，2 按最热排序
                .converter(new JsonConverter<Result<FirstCommentBean>>() {
                })
                .adapt(new SingleBody<Result<FirstCommentBean>>() {
                });
    }

    /**
     * 获取第2级的评论
     */
    public static Single<Result<SecondCommentBean>> getSecondComment
    (String commentId, String uniqueUserId, int page, int pageSize) {
        // Builds userId the same way as getFirstComment: empty unless the stored id is positive.
        String userId = "";
        int tempId = UserInfoUtil.getUserId() ;
        if (tempId > 0) {
            userId = userId + tempId;
        }
        // uniqueUserId comes from the caller, while userId comes from the stored id above, and
        // both are sent.
        return OkGo.<Result<SecondCommentBean>>post("http://203.0.113.20:8080/secondNovelCommentList.do")
                .params("commentId", commentId)
                .params("userId", userId)
                .params("page", page)
                .params("pageSize", pageSize)
                .params("uniqueUserId", uniqueUserId)
                .converter(new JsonConverter<Result<SecondCommentBean>>() {
                })
                .adapt(new SingleBody<Result<SecondCommentBean>>() {
                });
    }

    /**
     * 发送第一级留言
     */
    public static Single<Result<WeiHuPostBean>> sendFirstComment
    (String novelId, String sectionId, String userId, String commentContent) {
        // userId is the caller's String here, not read from UserInfoUtil as in the list queries,
        // so the caller decides which id is posted.
        return OkGo.<Result<WeiHuPostBean>>post("http://203.0.113.20:8080/sendNovelComment.do")
                .params("novelId", novelId)
                .params("sectionId", sectionId)
                .params("userId", userId)
                .params("commentContent", commentContent)
                .converter(new JsonConverter<Result<WeiHuPostBean>>() {
                })
                .adapt(new SingleBody<Result<WeiHuPostBean>>() {
                });
    }

    /**
     * 发送第2级留言
     */
    public static Single<Result<WeiHuPostBean>> sendSendComment
    (String beReplyUserId, String userId, String commentContent, String beReplyNickname,
     int isFromComment, String commentId) {
        // The argument order differs from the field order: beReplyUserId is first in the signature
        // but sent third. Callers must follow the signature, not the request layout.
        return OkGo.<Result<WeiHuPostBean>>post("http://203.0.113.20:8080/sendSecondNovelComment.do")
                .params("userId", userId)
                .params("commentContent", commentContent)
                .params("beReplyUserId", beReplyUserId)
                .params("beReplyNickname", beReplyNickname)
                .params("isComment", isFromComment) //是在一级评论处回复 != 0是在二级评论处追加
                .params("commentId", commentId)
                .converter(new JsonConverter<Result<WeiHuPostBean>>() {
                })
                .adapt(new SingleBody<Result<WeiHuPostBean>>() {
                });
    }

    /**
     * 点赞
     */
    public static Single<Result<WeiHuPostBean>> toLikeComment(String userId, String commentId) {
        // Sends only the two ids and decodes a WeiHuPostBean, like the other write calls.
        return OkGo.<Result<WeiHuPostBean>>post("http://203.0.113.20:8080/sendNovelZan.do")
                .params("userId", userId)
                .params("commentId", commentId)
                .converter(new JsonConverter<Result<WeiHuPostBean>>() {
                })
                .adapt(new SingleBody<Result<WeiHuPostBean>>() {
                });
    }

    /**
     * 举报书籍
     */
    public static Single<Result<WeiHuPostBean>> bookReport(String novelId, String novelName, String reasonList) {
        // reasonList is a single String, so several reason codes must be packed into it by the
        // caller before the call.
        return OkGo.<Result<WeiHuPostBean>>post("http://203.0.113.10:8080/bookshelf/report.do")
                .params("novel_id", novelId)
                .params("novel_name", novelName)
                .params("reason_list", reasonList) //1 重复上传 2 非法收费 3 侵权上传 4 其它 5 完结后新章节太少  6 垃圾广告  7 全站添加=0
                .converter(new JsonConverter<Result<WeiHuPostBean>>() {
                })
                .adapt(new SingleBody<Result<WeiHuPostBean>>() {
                });
    }

    /**
     * 纠错举报
     */
    public static Single<Result<WeiHuPostBean>> reportBookError
    (String novelId, String novelName, String sectionId, String content
            , String sectionName, String photo, String contact) {
        // Posts to the first host, like bookReport, and decodes the same WeiHuPostBean reply type.
        return OkGo.<Result<WeiHuPostBean>>post("http://203.0.113.10:8080/bookshelf/chapter_error_report.do")
                .params("novel_id", novelId)
                .params("novel_name", novelName)
                .params("error_list", sectionId)
                .params("section_id", content)
                .params("section_name", sectionName)
                .params("content", photo)
                .params("contact", contact)
                .converter(new JsonConverter<Result<WeiHuPostBean>>() {
                })
                .adapt(new SingleBody<Result<WeiHuPostBean>>() {
                });
    }

    /**
     * 查询通告列表
     */
    public static Single<Result<List<BookShelfAnnouncementBean>>> getAnnouncementsList() {
        // Sends no form fields and decodes the reply as a list of BookShelfAnnouncementBean.
        return OkGo.<Result<List<BookShelfAnnouncementBean>>>post("http://203.0.113.10:8080/bookshelf/notice.do")
                .converter(new JsonConverter<Result<List<BookShelfAnnouncementBean>>>() {
                })
                .adapt(new SingleBody<Result<List<BookShelfAnnouncementBean>>>() {
                });
    }


}
