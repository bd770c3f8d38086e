/*
 * Grab-bag of stateless helpers for the reader: day-boundary timestamps and date formatting,
 * header-safe encoding, off-screen View snapshots, cache and download paths, a bookshelf lookup
 * for local files, APK inspection, and number trimming and rounding. Each method stands alone, and
 * none keeps state between calls.
 */
package com.dalverix.common.whutils.readutil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.Utils;
import com.dalverix.common.model.local.BookRepository;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 小说相关的文件、时间和格式工具
 */
public class NovelFileUtils {

    /**
     * 今天零点的时间戳（毫秒）
     */
    public static long getTodayZeroPointTimestamps() {
        // Uses the default time zone, so "today" is the local calendar day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String getStringTime(long time, String pattern) {
        // A new SimpleDateFormat is built on every call because instances are not thread-safe and
        // cannot be shared.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 请求头只能放 ASCII，值按 UTF-8 做 URL 编码，服务端以 URL 解码读回
     */
    public static String encodeHeadInfo(String headInfo) {
        try {
            return URLEncoder.encode(headInfo, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this fallback returns the raw value only in theory.
            return headInfo;
        }
    }

    /**
     * 把未挂到界面上的 View 按给定宽高绘制成图片
     */
    public static Bitmap createBitmap(View view, int width, int height) {
        // The view is measured and laid out with exact sizes before drawing. Without this, a
        // detached view has zero size and draws nothing.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * dimen 资源的像素值
     */
    public static float getResourceSize(int dimenRes) {
        return Utils.getApp().getResources().getDimension(dimenRes);
    }

    /**
     * 缓存目录：有外部缓存目录时用它，否则用内部缓存目录
     */
    public static String getCachePath() {
        File dir = Utils.getApp().getExternalCacheDir();
        // External cache can be null, for example when shared storage is unavailable, so internal
        // cache is the fallback.
        return (dir != null ? dir : Utils.getApp().getCacheDir()).getAbsolutePath();
    }

    /**
     * 章节文本的下载地址，与 ApiRxMethod.getBookTextContent 相同：图书在 /book 下，小说在 /novel 下
     */
    public static String getDownLoadUrl(String bookId, String sectionId, boolean isBook) {
        // For bookId "12", sectionId "3" and isBook false, the result ends in "/novel/12/3.txt".
        return "http://203.0.113.30/" + (isBook ? "book" : "novel") + "/" + bookId + "/" + sectionId + ".txt";
    }

    /**
     * 本地书是否已在书架：书籍id为文件路径的MD5
     */
    public static boolean isImportLocal(File file) {
        // The id must match the id used when the file was imported: the MD5 of its absolute path.
        // The same file at a different path counts as a different book.
        return BookRepository.getInstance().getCollBook(EncryptUtils.encryptMD5ToString(file.getAbsolutePath())) != null;
    }

    /**
     * 去掉小数末尾的0，如 10.00 为 10，2.50 为 2.5
     */
    public static String trimZero(String number) {
        // Without this check, an integer like "100" would lose its trailing zeros and become "1".
        if (number.indexOf('.') < 0) {
            return number;
        }
        // Trailing zeros are stripped first, then any dangling dot. For example, "10.00" becomes
        // "10." and then "10".
        return number.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    /**
     * 安装包的包名，读不出时为空串
     */
    public static String getApkPackageName(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        // getPackageArchiveInfo returns null for unreadable or non-APK files.
        return info == null ? "" : info.packageName;
    }

    /**
     * 保留两位小数（四舍五入）
     */
    public static double convert(double value) {
        // BigDecimal.valueOf goes through the double's decimal string, so 2.345 rounds to 2.35
        // instead of suffering binary drift.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
