/*
 * Drives the SDK's recharge flow end to end against a local PlatformServer under Robolectric.
 * Every test starts from an initialized, logged-in SDK and places the same order. The order is
 * then paid either through the channel directly or through the recharge screen, its platform grid
 * and the H5 pay page. Results are read from the recorded listener events, from the requests the
 * server received, and from the dialogs, toasts and launches Robolectric captured, while the
 * server's paid, orderRefusal and payPlatforms switches choose the branch.
 */
package com.lorvimex.tianyu;

import static com.lorvimex.tianyu.SdkTestSupport.initParams;
import static com.lorvimex.tianyu.SdkTestSupport.runUntil;
import static com.lorvimex.tianyu.SdkTestSupport.statsEvents;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.example.platform.PlatformServer;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.lorvimex.tianyu.SdkTestSupport.Events;
import com.lorvimex.tianyu.fuse.SdkConfig;
import com.lorvimex.tianyu.fuse.activity.ProxyActivity;
import com.lorvimex.tianyu.fuse.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    PlatformServer server;
    Activity activity;
    /**
     * Collects every event the SDK sends to the game; setUp shares it, so the init and login
     * events are in it too.
     */
    Events events = new Events();

    @Before
    public void setUp() throws Exception {
        // Started before init because startServer also clears the SDK's singletons, so init runs
        // on a clean state.
        server = SdkTestSupport.startServer();
        activity = Robolectric.setupActivity(Activity.class);
        LorviMex.init(activity, initParams(), events);
        runUntil(() -> events.has(TYEventSdkListener.EVENT_INIT_SUCCESS));
        // The channel has player p1 signed in before login, and that id comes back as openId in
        // the order's extend data.
        HMSAgent.signIn(new GameUserData("p1", "Player One", "auth-p1", "1700000000", 3, 1));
        LorviMex.login(activity);
        runUntil(() -> events.has(TYEventSdkListener.EVENT_LOGIN_SUCCESS));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the same order on each call; AMOUNT is in hundredths, so 650 shows up as 6.50 in the
     * extend data and as 6.5 on screen and in the pay statistic.
     */
    static Map<String, String> order() {
        Map<String, String> order = new HashMap<String, String>();
        order.put(TYPayConstant.AMOUNT, "650");
        order.put(TYPayConstant.ORDER_NUM, "game-order-1");
        order.put(TYPayConstant.EXTRAINFO, "game-order-1");
        order.put(TYPayConstant.PRODUCT_NAME, "60 gems");
        order.put(TYPayConstant.ROLE_ID, "r7");
        order.put(TYPayConstant.SERVER_ID, "s1");
        order.put(TYPayConstant.USER_ID, "uid-p1");
        order.put(TYPayConstant.USER_NAME, "user-p1");
        return order;
    }

    @Test
    public void channelPaymentIsUnpaidByDefaultAndReportsTheTradeNumberWhenPaid() throws Exception {
        // With HMSAgent unpaid by default, the first recharge shows a loading dialog, ends in
        // EVENT_PAY_UNKNOWN with the asserted message and closes the dialog.
        LorviMex.recharge(activity, order());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        runUntil(() -> events.has(TYEventSdkListener.EVENT_PAY_UNKNOWN));
        assertEquals("支付失败", events.msg(TYEventSdkListener.EVENT_PAY_UNKNOWN));
        assertFalse(loading.isShowing());

        // The channel order request's extend_data is Base64 JSON; decoding it shows the amount
        // converted from 650 to 6.50 and the signed-in player's id.
        Map<String, String> request = server.received("/pay/platform/order").get(0).params;
        JSONObject extend = new JSONObject(new String(Base64.decode(request.get("extend_data"), Base64.NO_WRAP)));
        assertEquals("6.50", extend.getString("amount"));
        assertEquals("p1", extend.getString("openId"));
        assertEquals("game-order-1", request.get("order_no"));

        // Once the channel reports payment, the second recharge succeeds, and the same trade
        // number, T10002, must be both the event's ORDER_ID and the requestId the channel was
        // given.
        HMSAgent.setPaid(true);
        LorviMex.recharge(activity, order());
        runUntil(() -> events.has(TYEventSdkListener.EVENT_PAY_SUCCESS));
        assertEquals("T10002", events.last(TYEventSdkListener.EVENT_PAY_SUCCESS).getString(TYEventExtraConstant.ORDER_ID));
        assertEquals("T10002", HMSAgent.Pay.lastRequest.requestId);
        // A successful pay also sends one pay statistics event, whose amount field carries 6.5
        // without the trailing zero.
        runUntil(() -> statsEvents(server, "pay") == 1);
        assertEquals("6.5", server.received("/game/index/index/").stream().map(SdkTestSupport::statsData)
                .filter(data -> "pay".equals(data.get("do"))).findFirst().get().get("amount"));
    }

    @Test
    public void refusedChannelOrderReportsThatTheOrderFailed() {
        // The server refuses the channel order, which ends in EVENT_PAY_UNKNOWN with a different
        // message from the unpaid case.
        server.orderRefusal = "order refused";
        LorviMex.recharge(activity, order());
        runUntil(() -> events.has(TYEventSdkListener.EVENT_PAY_UNKNOWN));
        assertEquals("拉起订单失败", events.msg(TYEventSdkListener.EVENT_PAY_UNKNOWN));
    }

    /**
     * payConfigs aside, payPlatforms is the comma-separated list the server offers. The loop
     * drains started intents until one carries ty_game_extra with action recharge, then builds
     * that intent into a real ProxyActivity. The one-element array lets the lambda hand the intent
     * out.
     */
    ProxyActivity openScreen(String platforms) {
        server.payPlatforms = platforms;
        LorviMex.recharge(activity, order());
        Intent[] started = new Intent[1];
        runUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && started[0].hasExtra("ty_game_extra")
                && "recharge".equals(started[0].getBundleExtra("ty_game_extra").getString("action")));
        return Robolectric.buildActivity(ProxyActivity.class, started[0]).setup().get();
    }

    /**
     * Looks a view up by resource name; because the cast is unchecked, a wrong type fails with
     * ClassCastException at the caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    static <T> T view(Activity activity, String name) {
        return (T) activity.findViewById(ResourceUtil.getId(activity, name));
    }

    /**
     * Clicks the grid item at position and waits for the startActivityForResult that carries
     * action recharge.h5, the H5 pay page.
     */
    ShadowActivity.IntentForResult choosePlatform(ProxyActivity screen, int position) {
        GridView grid = view(screen, "gv_pay");
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Other launches (the screen's permission request, the screen itself) are passed over.
        runUntil(() -> (started[0] = shadowOf(screen).getNextStartedActivityForResult()) != null
                && started[0].intent.hasExtra("ty_game_extra")
                && "recharge.h5".equals(started[0].intent.getBundleExtra("ty_game_extra").getString("action")));
        return started[0];
    }

    @Test
    public void rechargeScreenOpensTheH5PageAndReportsUnpaidThenPaid() {
        // Two comma-separated platforms give two grid items, the second labelled with the
        // secondary platform's label; the amount reads 6.5 and the user name comes from USER_NAME.
        ProxyActivity screen = openScreen(SdkConfig.PAY_PLATFORM_PRIMARY + "," + SdkConfig.PAY_PLATFORM_SECONDARY);
        assertEquals("6.5", ((TextView) view(screen, "tv_amount")).getText().toString());
        assertEquals("user-p1", ((TextView) view(screen, "tv_username")).getText().toString());
        GridView grid = view(screen, "gv_pay");
        assertEquals(2, grid.getAdapter().getCount());
        TextView second = grid.getAdapter().getView(1, null, grid).findViewById(ResourceUtil.getId(screen, "tv_value"));
        assertEquals(SdkConfig.PAY_PLATFORM_SECONDARY_LABEL, second.getText().toString());

        ShadowActivity.IntentForResult h5 = choosePlatform(screen, 0);
        Bundle extra = h5.intent.getBundleExtra("ty_game_extra");
        assertEquals("recharge.h5", extra.getString("action"));
        assertEquals(SdkConfig.PAY_PLATFORM_PRIMARY, extra.getString("ty_pay_platform"));
        String payUrl = extra.getString("ty_re_url");
        assertEquals("https://pay.platform.example/h5?trade_no=T10001", payUrl);

        // Building the page from the captured intent checks that it loads that same URL in its
        // WebView, with a Referer header.
        ProxyActivity page = Robolectric.buildActivity(ProxyActivity.class, h5.intent).setup().get();
        assertFalse(page.isFinishing());
        WebView webView = view(page, "wv");
        assertEquals(payUrl, shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getLastAdditionalHttpHeaders().containsKey("Referer"));

        // A cancelled result from the page counts as unknown and finishes the recharge screen.
        shadowOf(screen).receiveResult(h5.intent, Activity.RESULT_CANCELED, null);
        runUntil(() -> events.has(TYEventSdkListener.EVENT_PAY_UNKNOWN));
        assertTrue(screen.isFinishing());

        // With server.paid set, an OK result ends in EVENT_PAY_SUCCESS for trade number T10002 and
        // in one pay statistic.
        server.paid = true;
        ProxyActivity again = openScreen(SdkConfig.PAY_PLATFORM_PRIMARY);
        ShadowActivity.IntentForResult h5Again = choosePlatform(again, 0);
        shadowOf(again).receiveResult(h5Again.intent, Activity.RESULT_OK, null);
        runUntil(() -> events.has(TYEventSdkListener.EVENT_PAY_SUCCESS));
        assertEquals("T10002", events.last(TYEventSdkListener.EVENT_PAY_SUCCESS).getString(TYEventExtraConstant.ORDER_ID));
        runUntil(() -> statsEvents(server, "pay") == 1);
    }

    @Test
    public void closeButtonCancelsAndAnUnknownPlatformIsRefused() {
        // An unknown platform name is still listed, but choosing it only shows a toast and places
        // no order with /pay/api/order.
        ProxyActivity screen = openScreen("unknownpay");
        GridView grid = view(screen, "gv_pay");
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals("未知的支付方式，请联系客服", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("/pay/api/order").isEmpty());

        ((android.view.View) view(screen, "img_btn_close")).performClick();
        runUntil(() -> events.has(TYEventSdkListener.EVENT_PAY_UNKNOWN));
        assertEquals("用户取消支付", events.msg(TYEventSdkListener.EVENT_PAY_UNKNOWN));
        assertTrue(screen.isFinishing());
    }
}
