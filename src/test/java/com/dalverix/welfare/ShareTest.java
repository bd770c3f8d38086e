/*
 * Exercises the share sheet, the face-to-face invite, the book share popup, the invitation rules
 * and the agreement pages by opening screens, clicking views and feeding bridge calls. setUp
 * presets a download address in preferences before each test. The sheet is opened once logged out,
 * where it is expected to send the user to login and close itself, and again after login.
 */
package com.dalverix.welfare;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dalverix.common.api.ApiServiceHtmlPath;
import com.dalverix.common.whutils.WeiHuUMUtils;
import com.dalverix.testing.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalverix.my.MyTests.*;
import static com.dalverix.welfare.WelfareTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7, sharing: the share sheet (login required), its poster, face to face, the book share and
 * the invitation rules; and the agreement pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Package prefix of the common module's UI classes; the class names below are appended to it.
     */
    private static final String UI_COMMON = "com.dalverix.common.ui.";

    @Before
    public void setUp() {
        // the stand-in server runs before the app's first request
        AppTestSupport.server();
        loggedOut();
        SPStaticUtils.put("LOAD_URL ", "http://203.0.113.10:8080/noverHtml5/download.html");
    }

    @Test
    public void shareSheetPosterAndFaceToFace() {
        // With no user logged in, the sheet is expected to start login and finish itself.
        Activity sheet = open(UI_COMMON + "dialog.ShareDialogWeiHu", null);
        AppTestSupport.expectStarted(LOGIN);
        assertTrue(sheet.isFinishing());

        loginByPhone("13900000701");
        Activity share = open(UI_COMMON + "dialog.ShareDialogWeiHu", null);
        // createImage must return a non-null result for the share_wx layout.
        assertNotNull(WeiHuUMUtils.createImage(share, R.layout.share_wx));
        click(share, R.id.layout_face_to_face);
        Activity face = follow(UI_COMMON + "activity.FaceToFaceActivity");
        // Waits until the share code has arrived, then checks that it begins with R.
        AppTestSupport.waitFor(() -> !text(face, R.id.tv_share_code).isEmpty());
        assertTrue(text(face, R.id.tv_share_code).startsWith("R"));
    }

    @Test
    public void bookShareAndRules() {
        loginByPhone("13900000702");
        Activity details = open("com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity",
                new Intent().putExtra("book_id", "1001"));
        // Clicks the share button on every poll until a popup appears, so a click made before the
        // screen is ready is not the only try.
        AppTestSupport.waitFor(() -> {
            click(details, R.id.iv_book_detail_share);
            return shadowOf(details.getApplication()).getLatestPopupWindow() != null;
        });
        // The popup's book-name line must hold the title of book 1001 as the server returns it.
        assertEquals("把《青岚剑歌》", ((android.widget.TextView) popup().findViewById(R.id.tv_popup_share_book_name)).getText().toString());
        clickPopup(R.id.iv_popup_share_wx);

        Activity invite = open(UI + "WeiHuInviteFriendsActivity", null);
        // The argument is "date range,amount", split at the comma. The rules dialog puts the range
        // in its date line and the amount in the cash-reward line.
        js(invite, "inviteFriendsRegulation", "2026-01-01至2026-12-31,1.00");
        Activity rules = follow(PN + "dialog.RegulationHintWeiHu");
        assertEquals("4.活动日期：2026-01-01至2026-12-31", text(rules, R.id.text_regulation_date));
        assertTrue(text(rules, R.id.text_invite_friend_current).contains("1.00元现金奖励"));
        click(rules, R.id.image_close);
        assertTrue(rules.isFinishing());
    }

    /** The agreements from the About page and the membership page show the server's pages. */
    @Test
    public void agreementPages() {
        // The About screen stays open while each agreement link is followed, so both clicks use
        // it. The membership agreement is opened directly.
        Activity on = open(UI + "WeiHuOnActivity", null);
        click(on, R.id.tv_on_user_agreement);
        assertAgreement(follow(PN + "activity.AppAgreement1WeiHu"), "用户服务协议", ApiServiceHtmlPath.appAgreement1);
        click(on, R.id.tv_on_privacy_agreement);
        assertAgreement(follow(PN + "activity.AppAgreement2WeiHu"), "隐私政策", ApiServiceHtmlPath.appAgreement2);
        assertAgreement(open(PN + "activity.AppAgreement3WeiHu", null), "会员服务协议", ApiServiceHtmlPath.appAgreement3);
    }

    /**
     * Checks the title text, and uses Robolectric's WebView shadow to check that the page last
     * loaded the given path constant.
     */
    private static void assertAgreement(Activity page, String title, String url) {
        assertEquals(title, text(page, R.id.text_title));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_app_agreement)).getLastLoadedUrl());
    }
}
