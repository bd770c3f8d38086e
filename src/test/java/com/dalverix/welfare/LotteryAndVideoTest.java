/*
 * Drives the lottery and ad-video screens through their bridge calls and checks what they show,
 * post to RxBus and start. The lottery test opens the list with the extra "3,3" and waits for its
 * page. It then triggers a draw and uses its own RxBus subscription to check that the prize popup
 * is already visible when WELFARE_CHANGE arrives. After that it follows the record and pointer
 * bridge calls. The video test moves the paused main looper forward by hand through the 15 s
 * countdown, expecting back to be ignored before it ends and to finish the screen after.
 */
package com.dalverix.welfare;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.api.ApiServiceHtmlPath;
import com.dalverix.common.tools.RxBus;
import com.dalverix.testing.AppTestSupport;

import io.reactivex.disposables.Disposable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static com.dalverix.my.MyTests.*;
import static com.dalverix.welfare.WelfareTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3, the lottery page with its draw and records; job 4, the ad video with its countdown before
 * close and the reward when it came from the welfare page.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryAndVideoTest {

    /**
     * Each test begins logged out and logs in with a phone number of its own.
     */
    @Before
    public void setUp() {
        // the stand-in server runs before the app's first request
        AppTestSupport.server();
        loggedOut();
    }

    @Test
    public void lotteryDrawAndRecords() {
        loginByPhone("13900000301");
        Activity lottery = open(PN + "activity.GoldCoinLotteryListWeiHu", new Intent().putExtra("toGoldCoinLotteryListWeiHu", "3,3"));
        assertEquals(ApiServiceHtmlPath.slyder_adventures, pageFinished(lottery));
        // Waits for the handler call named postGoldCoinDrawLotteryList before it reads the
        // handler-call log for the page's default entry.
        AppTestSupport.waitFor(() -> handlerCalls(lottery).contains("postGoldCoinDrawLotteryList"));
        assertTrue(handlerCalls(lottery).contains("谢谢参与"));

        // the welfare page is told to refresh once the server has answered the draw, as the prize shows
        BooleanSupplier prizeShown = () -> {
            // getLatestPopupWindow is Robolectric's record of the last popup the app showed. A
            // null window, a dismissed one, or one without the prize-name view counts as not
            // shown.
            PopupWindow window = shadowOf(lottery.getApplication()).getLatestPopupWindow();
            return window != null && window.isShowing() && window.getContentView().findViewById(R.id.text_prize_name) != null;
        };
        // A thread-safe list, because an RxJava subscriber with no scheduler runs on whichever
        // thread posts the event.
        List<Boolean> prizeShownAtRefresh = new CopyOnWriteArrayList<>();
        // Records, at each WELFARE_CHANGE, whether the prize popup was up at that moment. The list
        // must end as exactly [true], so there is one refresh and it comes after the popup.
        Disposable refresh = RxBus.getInstance().toObservable(ApiRxBusEnum.class)
                .filter(e -> e == ApiRxBusEnum.WELFARE_CHANGE).subscribe(e -> prizeShownAtRefresh.add(prizeShown.getAsBoolean()));
        js(lottery, "goldcoinDrawLottery", "2,50金币");
        AppTestSupport.waitFor(prizeShown);
        assertEquals("恭喜你抽中50金币", ((android.widget.TextView) popup().findViewById(R.id.text_prize_name)).getText().toString());
        // coins() reads the balance from the server, so this checks that the draw was credited
        // there and not only displayed.
        assertEquals(50, coins());
        assertEquals(Collections.singletonList(true), prizeShownAtRefresh);
        refresh.dispose();
        // events() starts a fresh recording here, so the LOGIN_CHANGE checked below must come from
        // closing the prize popup.
        List<ApiRxBusEnum> events = events();
        clickPopup(R.id.image_back);
        assertTrue(events.contains(ApiRxBusEnum.LOGIN_CHANGE));

        js(lottery, "toWinningRecord", "");
        follow(UI + "WeiHuWinningRecordActivity");
        js(lottery, "toStartPointer", "3");
        // toStartPointer reopens the lottery list and passes its bridge argument through unchanged
        // as the extra.
        assertEquals("3", AppTestSupport.expectStarted(PN + "activity.GoldCoinLotteryListWeiHu")
                .getStringExtra("toGoldCoinLotteryListWeiHu"));
        js(lottery, "startPointer", "");
        // getBooleanExtra defaults to false, so this passes whether the flag is false or absent.
        // Either way the video is not marked as started from the welfare page.
        assertFalse(AppTestSupport.expectStarted(PN + "activity.LookAdvertisingVideo").getBooleanExtra("LookAdvertisingVideo", false));
    }

    @Test
    public void videoCountdownBeforeCloseAndReward() {
        loginByPhone("13900000302");
        // Recording starts before the screen opens, so a WELFARE_CHANGE posted while it starts is
        // not missed.
        List<ApiRxBusEnum> events = events();
        // true marks the video as opened from the welfare page. The test expects this one to post
        // WELFARE_CHANGE and credit 50 coins.
        Activity video = open(PN + "activity.LookAdvertisingVideo", new Intent().putExtra("LookAdvertisingVideo", true));
        await(video, () -> text(video, R.id.text_video_name).equals("本站替身视频"));
        assertEquals("看完可得50金币", text(video, R.id.text_video_desc));
        AppTestSupport.waitFor(() -> events.contains(ApiRxBusEnum.WELFARE_CHANGE));
        assertEquals(50, coins());

        // neither close nor back work during the 15 s countdown
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(shown(video, R.id.text_close));
        assertEquals("10s", text(video, R.id.text_the_count_down));
        // A back press during the countdown must leave the activity running.
        back(video);
        assertFalse(video.isFinishing());
        // 5 + 11 = 16 s, which is past the 15 s countdown, so close shows and the counter view is
        // gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(shown(video, R.id.text_close));
        assertEquals(View.GONE, video.findViewById(R.id.text_the_count_down).getVisibility());
        back(video);
        assertTrue(video.isFinishing());
    }

    /**
     * Sends a full press, down then up, because Activity acts on back at key up. idle then runs
     * whatever the press queued.
     */
    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppTestSupport.idle();
    }
}
