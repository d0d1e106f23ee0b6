/*
 * Drives ProxyActivity's recharge page through its WebViewClient. open() starts the activity with
 * a Bundle naming the layout, action, pay URL and pay platform, then picks out the WebView and its
 * client. Each test feeds URLs to shouldOverrideUrlLoading and checks which intent the page
 * started for a result, with what request code, and when the page finishes. launched() skips
 * launches without data. ShadowApplication's checkActivities switch decides whether a launch finds
 * an activity.
 */
package com.lorvimex.tianyu.fuse.web;

import static com.lorvimex.tianyu.SdkTestSupport.runFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvimex.tianyu.fuse.SdkConfig;
import com.lorvimex.tianyu.fuse.activity.ProxyActivity;
import com.lorvimex.tianyu.fuse.util.ResourceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PayPageTest {
    static final String PAY_URL = "https://pay.platform.example/h5?trade_no=T1";
    /**
     * Built from SdkConfig.APP_PAY_SCHEME, so it is a URL the page hands to the pay app rather
     * than to the WebView.
     */
    static final String APP_URL = SdkConfig.APP_PAY_SCHEME + "://pay?trade_no=T1";

    /**
     * These fields are set by open(), so every test must call open() before using them.
     */
    ActivityController<ProxyActivity> controller;
    ProxyActivity page;
    WebView webView;
    WebViewClient client;

    void open(String platform) {
        Bundle bundle = new Bundle();
        bundle.putString("ty_game_content_name", "ty_fuse_aty_default");
        bundle.putString("action", "recharge.h5");
        bundle.putString("ty_re_url", PAY_URL);
        bundle.putString("ty_pay_platform", platform);
        // The page gets its values only through the Bundle nested under ty_game_extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProxyActivity.class).putExtra("ty_game_extra", bundle);
        // setup() takes the activity through create, start and resume, so the WebView has already
        // been given PAY_URL before the assertions run.
        controller = Robolectric.buildActivity(ProxyActivity.class, intent).setup();
        page = controller.get();
        webView = page.findViewById(ResourceUtil.getId(page, "wv"));
        // The client is read from the shadow so that tests can call shouldOverrideUrlLoading
        // directly, as a page navigation would.
        client = shadowOf(webView).getWebViewClient();
    }

    @After
    public void tearDown() {
        // Turns activity checking back off, since some tests switch it on.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
    }

    /** The next launch this page made for a result, past its own permission request. */
    ShadowActivity.IntentForResult launched() {
        // Each call consumes launches, so successive calls see successive launches. Once none with
        // data remains it returns null, and since callers dereference the result, a missing launch
        // fails the test with a NullPointerException.
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(page).getNextStartedActivityForResult();
        } while (started != null && started.intent.getData() == null);
        return started;
    }

    @Test
    public void schemesGoToTheirAppTheWebViewOrAViewerAndAWechatReturnCloses() {
        open(SdkConfig.APP_PAY_SCHEME);
        assertEquals(PAY_URL, shadowOf(webView).getLastLoadedUrl());

        // An https URL returns false, leaving it to the WebView. A market: URL and the app scheme
        // return true and start an activity instead.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://pay.platform.example/next"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=app"));
        // The market URL is launched unchanged.
        assertEquals("market://details?id=app", launched().intent.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(webView, APP_URL));
        // Only the low 16 bits of the request code are compared, so any bits set above them don't
        // matter. The pay app launch expects 10003 and the WeChat one 10002.
        assertEquals(10003, launched().requestCode & 0xffff);

        assertTrue(client.shouldOverrideUrlLoading(webView, SdkConfig.WECHAT_PAY_SCHEME + "?prepay_id=1"));
        ShadowActivity.IntentForResult wechat = launched();
        assertEquals(10002, wechat.requestCode & 0xffff);
        // An OK result for the WeChat launch alone is enough to finish the page.
        shadowOf(page).receiveResult(wechat.intent, Activity.RESULT_OK, null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void returnFromThePayAppClosesTheNextResumeAfterTwoSeconds() {
        open(SdkConfig.APP_PAY_SCHEME);
        client.shouldOverrideUrlLoading(webView, APP_URL);
        shadowOf(page).receiveResult(launched().intent, Activity.RESULT_OK, null);

        // The close is timed from the resume after returning: the page is still open at 1500 ms
        // and finishing by 2100 ms.
        controller.pause().resume();
        runFor(1500);
        assertFalse(page.isFinishing());
        runFor(600);
        assertTrue(page.isFinishing());
    }

    @Test
    public void missingPayAppOffersInstallOrClosesAfterCancel() {
        open(SdkConfig.APP_PAY_SCHEME);
        // With activity checking on, the pay app launch finds no activity, and the page answers
        // with the install dialog instead of a launch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(webView, APP_URL);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未检测到相关APP，请安装后重试。", shadowOf(dialog).getMessage().toString());

        // Checking goes off before the positive click so that the install URL launch can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runFor(100);
        assertEquals(SdkConfig.APP_INSTALL_URL, launched().intent.getDataString());
        runFor(2500);
        // The install path leaves the page open, still 2600 ms after the click.
        assertFalse(page.isFinishing());

        // In the second round, the pay app again fails to launch, and the negative button must
        // close the page within 2100 ms.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(webView, APP_URL);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        runFor(2100);
        assertTrue(page.isFinishing());
    }
}
