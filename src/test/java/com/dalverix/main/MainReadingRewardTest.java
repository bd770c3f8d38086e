package com.dalverix.main;

import android.content.Intent;

import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.model.bean.rxbean.ReadGoldRxBean;
import com.dalverix.common.model.local.EveryDayReadDataRepository;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.whutils.readutil.NovelFileUtils;
import com.dalverix.my.MyTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.dalverix.testing.AppTestSupport.*;
import static org.junit.Assert.*;

/**
 * The reading reward on the main screen: coins for reading until the server's daily cap, then only
 * the reading time (a class of its own: the bus outlives the activities of other tests).
 */
@RunWith(RobolectricTestRunner.class)
public class MainReadingRewardTest {

    @Test
    public void readingRewardStopsAtTheDailyCap() {
        server();
        MyTests.loginByWeChat("main-reading-reward");
        start(new Intent(RuntimeEnvironment.getApplication(), ActivityMainWeiHu.class));
        List<Object> changes = new ArrayList<>();
        RxBus.getInstance().toObservable(ApiRxBusEnum.class).filter(e -> e == ApiRxBusEnum.LOGIN_CHANGE).subscribe(changes::add);
        int before = coins();
        RxBus.getInstance().post(new ReadGoldRxBean(300, 0));
        waitFor(() -> changes.size() == 1);
        assertEquals(before + 300, coins());
        // the coins that reach the cap exactly are a success: the My tab is refreshed
        RxBus.getInstance().post(new ReadGoldRxBean(300, 0));
        waitFor(() -> changes.size() == 2);
        assertEquals(before + 600, coins());
        RxBus.getInstance().post(new ReadGoldRxBean(100, 30));
        waitFor(() -> changes.size() == 3 && EveryDayReadDataRepository.getInstance()
                .getTodayReadData(NovelFileUtils.getTodayZeroPointTimestamps()).getGetEnoughGold());
        assertEquals(before + 600, coins());
    }

    private static int coins() {
        return Integer.parseInt(ApiRxMethod.getUserInfo().blockingGet().getData().getCoin_balance());
    }

}
