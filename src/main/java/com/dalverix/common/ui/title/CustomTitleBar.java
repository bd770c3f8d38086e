/*
 * A title bar inflated from view_custom_title_bar with a left image, a middle title and a right
 * text. Clicks on the left image and the right text go to one optional TitleClickListener, which
 * can be set at any time. setRightTitle also makes the right text visible.
 */
package com.dalverix.common.ui.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalverix.common.R;

/**
 * 通用标题栏：左边返回图片，中间标题，右边文字
 */
public class CustomTitleBar extends RelativeLayout {

    private final ImageView ivLeft;
    private final TextView tvMiddle;
    private final TextView tvRight;
    /**
     * May be null. The click handlers check it before calling, so clicks before
     * setTitleClickListener do nothing.
     */
    private TitleClickListener titleClickListener;

    public CustomTitleBar(Context context) {
        // Delegates with null attrs so that inflation happens in only one constructor.
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views are added under this RelativeLayout and
        // findViewById works right after.
        LayoutInflater.from(context).inflate(R.layout.view_custom_title_bar, this, true);
        ivLeft = findViewById(R.id.iv_title_bar_left);
        tvMiddle = findViewById(R.id.tv_title_bar_middle);
        tvRight = findViewById(R.id.tv_title_bar_right);
        // The listener field is read at click time, not captured here, so setting or replacing it
        // later takes effect.
        ivLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleClickListener != null) {
                    titleClickListener.onLeftClick();
                }
            }
        });
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleClickListener != null) {
                    titleClickListener.onRightClick();
                }
            }
        });
    }

    /**
     * Passing null stops click forwarding.
     */
    public void setTitleClickListener(TitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    public void setMiddleTitle(String title) {
        tvMiddle.setText(title);
    }

    public void setMiddleTitle(int resId) {
        // Takes a string resource id; to change the color, use setMiddleTextColor instead.
        tvMiddle.setText(resId);
    }

    public void setMiddleTextColor(int color) {
        tvMiddle.setTextColor(color);
    }

    /**
     * 设置右边文字并显示
     */
    public void setRightTitle(String title) {
        tvRight.setText(title);
        // Forces the right text visible whatever visibility the layout gives it.
        tvRight.setVisibility(VISIBLE);
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    public void setLeftImage(int resId) {
        ivLeft.setImageResource(resId);
    }

    /**
     * 标题栏点击事件
     */
    public interface TitleClickListener {
        /**
         * Called when the left image is clicked.
         */
        void onLeftClick();

        /**
         * Called when the right text is clicked.
         */
        void onRightClick();

        void onRightText2Click();

        void onRightButton1Click();

        void onRightButton2Click();
    }
}
