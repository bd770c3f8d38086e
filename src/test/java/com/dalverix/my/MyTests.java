package com.dalverix.my;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dalverix.common.bridge.WelfareBridgeApi;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.main.ActivityMainWeiHu;
import com.dalverix.testing.AppTestSupport;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static com.dalverix.testing.AppTestSupport.idle;
import static com.dalverix.testing.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the login and My tests: the My tab, clicks, the app's own sign-in, popups, pages,
 * toasts; coins earned through the welfare page's bridge.
 */
public final class MyTests {
    public static final String LOGIN = "com.dalverix.login.ActivityPhoneLoginWeiHu";
    public static final String WX_LOGIN = "com.dalverix.login.ActivityWeChatLoginWeiHu";
    public static final String UI = "com.dalverix.my.ui.activity.";

    private MyTests() {
    }

    /** Starts the server; lets an earlier test's answers land, then drops its user (a static). */
    public static void loggedOut() {
        AppTestSupport.server();
        for (int i = 0; i < 4; i++) {
            sleep();
            idle();
        }
        UserInfoUtil.clearUserInfo();
        ToolsOkGo.initOkGoHeader();
    }

    /** The main screen, after the gender choice, on its fourth (My) tab. */
    public static Activity myTab() {
        SPStaticUtils.put("USER_SELECTION_SEX", 1);
        Activity main = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), ActivityMainWeiHu.class));
        click(main, R.id.radio_button_tab4);
        clearStarted();
        return layout(main);
    }

    /** Waits for a start whose class or data holds the part. */
    public static void awaitStart(String part) {
        waitFor(() -> {
            Intent next = AppTestSupport.nextStarted();
            return next != null && (next.getDataString() + next.getComponent()).contains(part);
        });
    }

    /** Pulls the My tab to refresh and waits until it shows the coins. */
    public static void refreshMyTab(Activity main, String coins) {
        SwipeRefreshLayout srl = main.findViewById(R.id.srl_my);
        await(main, srl::isEnabled);
        SwipeRefreshLayout.OnRefreshListener listener = field(srl, "mListener");
        listener.onRefresh();
        await(main, () -> text(main, R.id.tv_my_gold).equals(coins));
    }

    /** Starts an activity by class name, as ActivityUtils does. */
    public static <T extends Activity> T open(String cls, Intent extras) {
        Intent intent = extras == null ? new Intent() : extras;
        return layout(AppTestSupport.start(intent.setClassName(RuntimeEnvironment.getApplication().getPackageName(), cls)));
    }

    public static <T extends Activity> T follow(String cls) {
        return layout(AppTestSupport.follow(cls));
    }

    /** Lays the window out at a phone's size, so that lists bind their rows. */
    public static <T extends Activity> T layout(T activity) {
        layout(activity.getWindow().getDecorView());
        return activity;
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Clicks past the debounces (SystemClock for ButterKnife, the wall clock for the app's). */
    public static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        sleep();
        assertNotNull(view);
        view.performClick();
        idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(210);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks the one shown view with the text. */
    public static void clickText(Activity activity, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        click(found.get(0));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void awaitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits, laying out, until the condition holds. */
    public static void await(Activity activity, BooleanSupplier condition) {
        waitFor(() -> {
            layout(activity);
            return condition.getAsBoolean();
        });
    }

    public static void clearStarted() {
        while (AppTestSupport.nextStarted() != null) {
            // drained
        }
    }

    /** The content of the popup shown last, which must be showing. */
    public static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", window);
        assertEquals(true, window.isShowing());
        return window.getContentView();
    }

    public static String popupText(int id) {
        return ((TextView) popup().findViewById(id)).getText().toString();
    }

    public static void popupType(int id, String text) {
        ((EditText) popup().findViewById(id)).setText(text);
    }

    public static void clickPopup(int id) {
        click(popup().findViewById(id));
    }

    /** Clicks a row of a list in the popup shown last. */
    public static void clickPopupRow(int listId, int position) {
        View root = popup().getRootView();
        for (int i = 0; i < 2; i++) {
            layout(root);
            idle();
        }
        RecyclerView.ViewHolder holder = ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position);
        assertNotNull("popup row " + position, holder);
        click(holder.itemView);
    }

    /** The row at an adapter position of a list, laid out. */
    public static View row(Activity activity, RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        layout(activity);
        idle();
        layout(activity);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    public static String rowText(Activity activity, RecyclerView rv, int position, int id) {
        return ((TextView) row(activity, rv, position).findViewById(id)).getText().toString();
    }

    public static String clipboard() {
        Object cm = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return ((ClipboardManager) cm).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** A private field's value (the code a login screen got, for example). */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Asks for a code on a phone login screen; waits for the answer. */
    public static String requestCode(Activity login, String phone) {
        type(login, R.id.input_phone, phone);
        click(login, R.id.text_get_message);
        waitFor(() -> field(login, "verificationCode") != null);
        return field(login, "verificationCode");
    }

    /** Logs in through the app's phone login screen. */
    public static int loginByPhone(String phone) {
        Activity login = open(LOGIN, null);
        type(login, R.id.input_message, requestCode(login, phone));
        click(login, R.id.text_login);
        waitFor(login::isFinishing);
        clearStarted();
        return UserInfoUtil.getUserId();
    }

    /** Sets this device's identity, which the WeChat stand-in answers as the openid. */
    public static void weChatIdentity(String openid) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, openid);
    }

    /** Logs in through the app's WeChat page. */
    public static int loginByWeChat(String openid) {
        weChatIdentity(openid);
        Activity wx = open(WX_LOGIN, null);
        waitFor(wx::isFinishing);
        assertEquals(true, UserInfoUtil.isLogin());
        clearStarted();
        return UserInfoUtil.getUserId();
    }

    /** The page's call of a bridge method, through the object that DWebView gives the page. */
    public static void js(Activity activity, String method, Object arg) {
        Object bridge = shadowOf((WebView) activity.findViewById(R.id.web_bridge)).getJavascriptInterface("_dsbridge");
        try {
            Method call = bridge.getClass().getMethod("call", String.class, String.class);
            call.setAccessible(true);
            String answer = (String) call.invoke(bridge, method, new JSONObject().put("data", arg).toString());
            assertEquals(0, new JSONObject(answer).getInt("code"));
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Tells the screen that its page has loaded, as the WebView does; returns the URL. */
    public static String pageFinished(Activity activity) {
        WebView web = activity.findViewById(R.id.web_bridge);
        String url = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        return url;
    }

    /** The screen's calls of page handlers (queued until the page is ready). */
    public static String handlerCalls(Activity activity) {
        return String.valueOf((Object) field(activity.findViewById(R.id.web_bridge), "pendingCalls"));
    }

    /** The push aliases that the app set, by type. */
    public static java.util.Map<String, String> pushAliases() {
        return field(com.umeng.message.PushAgent.getInstance(RuntimeEnvironment.getApplication()), "aliases");
    }

    /**
     * Earns the logged-in user coins as the welfare page does, through the bridge's red packet
     * (天天领金币, once a day per user); waits for the server's answer.
     */
    public static void give(int amount) {
        boolean[] paid = {false};
        new WelfareBridgeApi(null).receiveRedPacket(amount, ok -> paid[0] = ok);
        waitFor(() -> paid[0]);
    }

    /** Test only: a POST straight to the stand-in server, as the logged-in user. */
    public static void post(String path, String form) {
        try {
            URL url = new URL("http://127.0.0.1:" + AppTestSupport.server().getPort() + "/" + path);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("wid", String.valueOf(UserInfoUtil.getUserId()));
            c.setRequestProperty("token", UserInfoUtil.getLoginBean().getToken());
            c.getOutputStream().write(form.getBytes("UTF-8"));
            assertEquals(200, c.getResponseCode());
            c.getInputStream().close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
