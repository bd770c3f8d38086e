package com.dalverix.common.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 倒计时工具
 * <p>
 * Like CountDownTimer, but start() returns this timer, and onTick is also called when less than
 * one interval is left, down to a last onTick(0) just before onFinish.
 */
public abstract class ToolsDownTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private long stopTimeInFuture;
    private boolean cancelled;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long millisLeft = Math.max(0, stopTimeInFuture - SystemClock.elapsedRealtime());
            onTick(millisLeft);
            if (cancelled) {
                return;
            }
            if (millisLeft == 0) {
                onFinish();
            } else {
                handler.postDelayed(this, Math.min(countDownInterval, millisLeft));
            }
        }
    };

    /**
     * @param millisInFuture    总时长(毫秒)
     * @param countDownInterval 间隔(毫秒)
     */
    public ToolsDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * 开始倒计时，第一次onTick在主线程下一轮执行
     */
    public final synchronized ToolsDownTimer start() {
        cancelled = false;
        handler.removeCallbacks(tick);
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
        return this;
    }

    /**
     * 取消倒计时
     */
    public final synchronized void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }

    /**
     * @param millisUntilFinished 剩余时间(毫秒)
     */
    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
