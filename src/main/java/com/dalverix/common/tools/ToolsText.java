package com.dalverix.common.tools;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 文本相关工具
 */
public final class ToolsText {

    /**
     * Scores below this threshold are hidden or replaced. For example, "4.9" is hidden and "5" is
     * shown.
     */
    private static final double MIN_SCORE = 5;

    /**
     * A plain decimal such as "8" or "4.9". The text setters take text that matches it as a score.
     */
    private static final String NUMBER = "-?\\d+(\\.\\d+)?";

    private ToolsText() {
    }

    /**
     * 设置分数（满足 大于等于5分后再显示，否则隐藏）
     *
     * @param textView textView空间
     * @param string   中间如果会有空字符串传递过来，则设置给空
     */
    public final static void setNullTextFen(TextView textView, String string) {
        if (StringUtils.isEmpty(string)) {
            textView.setText("");
            textView.setVisibility(View.GONE);
        } else {
            // Non-empty input must be numeric. Double.valueOf throws NumberFormatException for
            // text like "abc", and nothing catches it here.
            double jsonScoreDouble = Double.valueOf(string);
            if (jsonScoreDouble >= MIN_SCORE) {
                // The original string is shown, not the parsed value, so "5.0" is displayed as
                // "5.0分".
                textView.setText(string + "分");
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setText("");
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置分数
     *
     * @param textView textView空间
     * @param string   中间如果会有空字符串传递过来，则设置给空
     */
    public final static void setTextFen(TextView textView, String string) {
        if (StringUtils.isEmpty(string)) {
            textView.setText("");
        } else {
            double jsonScoreDouble = Double.valueOf(string);
            if (jsonScoreDouble >= MIN_SCORE) {
                textView.setText(string);
            } else {
                // Below the threshold a placeholder is shown instead of hiding the view. Empty
                // input leaves visibility unchanged.
                textView.setText("暂无");
            }
        }
    }


    /**
     * 文本设置（会自动隐藏null字符串）
     *
     * @param textView textView空间
     * @param string   中间如果会有空字符串传递过来，则设置给空
     */
    public final static void setNullText(TextView textView, String string) {
        // A number is a score, with the same threshold as setNullTextFen but without the 分
        // suffix; other text is shown as it is.
        if (StringUtils.isEmpty(string)) {
            textView.setText("");
            textView.setVisibility(View.GONE);
        } else {
            if (!string.matches(NUMBER) || Double.valueOf(string) >= MIN_SCORE) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(string);
            } else {
                textView.setText("");
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 文本设置
     *
     * @param textView textView
     * @param string   文本
     */
    public final static void setGoneText(TextView textView, String string) {
        // Same behaviour as setNullText, except that emptiness is checked with TextUtils.
        if (TextUtils.isEmpty(string)) {
            textView.setVisibility(View.GONE);
            textView.setText("");
        } else {
            if (!string.matches(NUMBER) || Double.valueOf(string) >= MIN_SCORE) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(string);
            } else {
                textView.setVisibility(View.GONE);
                textView.setText("");
            }
        }
    }

    /**
     * 单位换算（大于等于1万时以万为单位，保留两位小数）
     *
     * @param num 整形数字
     * @return 换算后的文本
     */
    public static String conversionNum(int num) {
        if (num >= 10000) {
            // Dividing by 10000 always gives a terminating decimal, so divide without a scale does
            // not throw.
            BigDecimal bigDecimal = new BigDecimal(num).divide(new BigDecimal("10000"));
            //这里是保留两位
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // For example, 12345 becomes 1.2345, shown as "1.23万", and 10050 becomes 1.005,
            // rounded HALF_UP to "1.01万".
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            String mNumberString = decimalFormat.format(bigDecimal);
            return mNumberString + "万";
        } else {
            // Below 10000, including negative numbers, the plain integer is returned.
            return "" + num;
        }
    }
}
