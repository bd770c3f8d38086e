/*
 * Sets TextView text, showing nothing for null, the empty string or the literal text null.
 */
package com.dalverix.common.tools;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * 空内容处理
 */
public final class ToolsEmpty {

    private ToolsEmpty() {
    }

    /**
     * 设置文字，空内容或"null"时设为空
     */
    public static void setEmptyText(TextView textView, String text) {
        // Only truly empty strings count as empty. For example, a single space is still shown,
        // while null and "null" both become "".
        textView.setText(TextUtils.isEmpty(text) || "null".equals(text) ? "" : text);
    }
}
