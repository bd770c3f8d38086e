package cn.dreamtobe.percentsmoothhandler;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * Stand-in for percentsmoothhandler's SmoothHandler: moves the target's percent step by step
 * (one frame every 16 ms on the main looper) towards a goal. A percent set from outside, told
 * through commitPercent, ends the move.
 */
public class SmoothHandler extends Handler {
    private static final long FRAME_MILLIS = 16;
    private final WeakReference<ISmoothTarget> targetRef;
    private float start;
    private float aim;
    private long startTime;
    private long duration;
    private boolean stepping;

    public SmoothHandler(WeakReference<ISmoothTarget> targetRef) {
        super(Looper.getMainLooper());
        this.targetRef = targetRef;
    }

    /**
     * Told by the target whenever its percent is set; a set that is not one of this handler's
     * steps stops the move.
     */
    public void commitPercent(float percent) {
        if (!stepping) {
            removeCallbacksAndMessages(null);
        }
    }

    /**
     * Moves to percent in a time that grows with the distance (one second for the whole bar).
     */
    public void loopSmooth(float percent) {
        ISmoothTarget target = targetRef.get();
        loopSmooth(percent, target == null ? 0 : (long) (Math.abs(percent - target.getPercent()) * 1000));
    }

    public void loopSmooth(float percent, long durationMillis) {
        ISmoothTarget target = targetRef.get();
        if (target == null) {
            return;
        }
        removeCallbacksAndMessages(null);
        start = target.getPercent();
        aim = percent;
        startTime = SystemClock.uptimeMillis();
        duration = Math.max(0, durationMillis);
        post(this::step);
    }

    private void step() {
        ISmoothTarget target = targetRef.get();
        if (target == null) {
            return;
        }
        float fraction = duration == 0 ? 1 : Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
        stepping = true;
        target.setPercent(start + (aim - start) * fraction);
        stepping = false;
        if (fraction < 1) {
            postDelayed(this::step, FRAME_MILLIS);
        }
    }
}
