/*
 * Runs ToolsDownTimer on Robolectric's paused main looper, advancing virtual time with idleFor and
 * recording every onTick value and each onFinish. For example, 3000 ms at a 1000 ms interval ticks
 * at 3000, 2000, 1000 and 0, and only then finishes.
 */
package com.dalverix.common.tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * ToolsDownTimer: one tick per interval down to a last tick at 0, then onFinish; cancel stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsDownTimerTest {

    private final List<Long> ticks = new ArrayList<>();
    private int finished;

    /**
     * cancelAtZero cancels from inside the tick whose whole seconds left are 0. For example, 500 /
     * 1000 == 0 cancels, while 1500 / 1000 == 1 does not.
     */
    private ToolsDownTimer timer(long total, boolean cancelAtZero) {
        return new ToolsDownTimer(total, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ticks.add(millisUntilFinished);
                if (cancelAtZero && millisUntilFinished / 1000 == 0) {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                finished++;
            }
        };
    }

    private static void idleFor(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void ticksDownToALastTickAtZeroThenFinishes() {
        ToolsDownTimer timer = timer(3000, false).start();
        assertNotNull(timer);
        // No tick is delivered synchronously by start; the first arrives only once the looper
        // runs.
        assertTrue(ticks.isEmpty());
        // Ticks fall at 0, 1000 and 2000 ms, so 2999 ms gives three ticks. The 0 tick and onFinish
        // come exactly at 3000.
        idleFor(2999);
        assertEquals(Arrays.asList(3000L, 2000L, 1000L), ticks);
        assertEquals(0, finished);
        idleFor(1);
        assertEquals(Arrays.asList(3000L, 2000L, 1000L, 0L), ticks);
        assertEquals(1, finished);
        idleFor(5000);
        assertEquals(4, ticks.size());
    }

    @Test
    public void cancelInTheLastTickSkipsOnFinish() {
        timer(1500, true).start();
        idleFor(1500);
        // Ticks at 0 and 1000 ms report 1500 and 500, and the 500 tick cancels. onFinish is
        // therefore never called even though 1500 ms have passed.
        assertEquals(Arrays.asList(1500L, 500L), ticks);
        assertEquals(0, finished);
    }

    @Test
    public void cancelStopsTheTicks() {
        ToolsDownTimer timer = timer(3000, false).start();
        idleFor(1000);
        // Cancelling after the ticks at 0 and 1000 ms stops everything, including onFinish.
        timer.cancel();
        idleFor(5000);
        assertEquals(Arrays.asList(3000L, 2000L), ticks);
        assertEquals(0, finished);
    }
}
