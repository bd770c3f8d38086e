/*
 * Opens QQ through custom URI schemes, either to join a group by key or to start a chat with a QQ
 * number. Both methods show a toast and return when the argument is empty. They show another toast
 * when startActivity throws, for example when no installed app handles the URI.
 */
package com.dalverix.common.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * QQ相关工具
 */
public class ToolsQQ {

    /**
     * 加入指定QQ群
     *
     * @param context 上下文
     * @param key     QQ群的key
     */
    public static void joinQQGroup(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showShort("暂无qq群，或者请检查您的网络");
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // Needed when the context is not an Activity, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort("未安装手Q或安装的版本不支持");
        }
    }

    /**
     * 添加指定QQ好友（直接打开QQ并添加）
     *
     * @param context 上下文
     * @param qq      QQ
     */
    public static void joinQQ(Context context, String qq) {
        if (TextUtils.isEmpty(qq)) {
            ToastUtils.showShort("暂无qq，或者请检查您的网络");
            return;
        }
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("请检查是否安装QQ");
        }
    }

}
