/*
 * Runs the TianYu adapter end to end under Robolectric, with a fresh PlatformServer for each test
 * and HMSAgent sign-ins. The helpers chain the steps: initialised runs initPlatform until the
 * shared init listener answers, and loggedIn adds a signed-in player and a login. Later steps
 * therefore start from a logged-in adapter. Answers listeners record each callback as "success" or
 * "code:message". The assertions compare these lists with the requests the server received, what
 * RecordingAdapter saw and what HMSAgent.Game stored. runUntil pumps the app until its condition
 * holds.
 */
package com.belvazo.msdk.api.sdk;

import static com.lorvimex.tianyu.SdkTestSupport.APP_ID;
import static com.lorvimex.tianyu.SdkTestSupport.APP_KEY;
import static com.lorvimex.tianyu.SdkTestSupport.GAME_KEY;
import static com.lorvimex.tianyu.SdkTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.ViewGroup;

import com.belvazo.msdk.api.InitBean;
import com.belvazo.msdk.api.MRequestCallBack;
import com.belvazo.msdk.api.SQResultListener;
import com.example.platform.PlatformServer;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.lorvimex.tianyu.SdkTestSupport;
import com.lorvimex.tianyu.fuse.RecordingAdapter;
import com.lorvimex.tianyu.fuse.data.ParamBuilder;

import java.io.ByteArrayOutputStream;
import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TianYuTest {
    PlatformServer server;
    Activity activity;
    TianYu tianYu;
    /**
     * Passed to the TianYu constructor, so it receives the init answer.
     */
    Answers init = new Answers();

    /** A host listener that keeps what it is told. */
    static class Answers implements SQResultListener {
        /**
         * Callbacks in arrival order: "success", or the code and message joined by a colon, such
         * as "203:" followed by the message.
         */
        final List<String> got = new ArrayList<String>();
        /**
         * Bundle of the latest success only; a later failure leaves it unchanged.
         */
        Bundle last;

        @Override
        public void onSuccess(Bundle bundle) {
            got.add("success");
            last = bundle;
        }

        @Override
        public void onFailture(int code, String msg) {
            got.add(code + ":" + msg);
        }
    }

    /**
     * The game key is handed over packed, while the sign checks below recompute the sign with the
     * plain GAME_KEY.
     */
    static String zip(String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(bytes);
        gzip.write(text.getBytes("UTF-8"));
        gzip.close();
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    @Before
    public void setUp() throws Exception {
        server = SdkTestSupport.startServer();
        activity = Robolectric.setupActivity(Activity.class);
        // A new TianYu for each test; nothing goes to the server until initPlatform.
        tianYu = new TianYu(activity, new InitBean(APP_ID, APP_KEY, zip(GAME_KEY)), init);
    }

    @After
    public void tearDown() {
        // setUp starts a new server for every test, so each one is stopped here.
        server.stop();
    }

    void initialised() {
        tianYu.initPlatform();
        // Waits for any answer, success or failure, so refusedInitFails can use it too.
        runUntil(() -> !init.got.isEmpty());
    }

    Answers loggedIn() {
        initialised();
        // The player is signed in only after init, right before loginPlatform, which fails with
        // code 203 when no player is signed in.
        HMSAgent.signIn(new GameUserData("p1", "Player One", "auth-p1", "1700000000", 3, 1));
        Answers login = new Answers();
        tianYu.loginPlatform(login);
        runUntil(() -> !login.got.isEmpty());
        return login;
    }

    @Test
    public void initShowsTheSplashFirstThenInitsWithTheUnpackedGameKey() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int children = decor.getChildCount();
        tianYu.initPlatform();
        // initPlatform adds one view to the decor view at once, but the config request has not
        // gone out yet; it is sent only once the looper runs.
        assertEquals(children + 1, decor.getChildCount());
        assertTrue(server.received("/user/api/sdk_config").isEmpty());

        runUntil(() -> !init.got.isEmpty());
        assertEquals(List.of("success"), init.got);
        // The params are copied so that sign can be taken out. Signing the rest again with the
        // plain GAME_KEY must give the same sign, which shows the packed key was unpacked before
        // use.
        Map<String, Object> request = new HashMap<String, Object>(server.received("/user/api/sdk_config").get(0).params);
        String sign = (String) request.remove("sign");
        assertEquals(ParamBuilder.signParams(request, GAME_KEY).get("sign"), sign);
    }

    @Test
    public void refusedInitFails() {
        // The adapter answers a refused init with code 203 and its own fixed message, not the
        // server's text.
        server.initRefusal = "app disabled";
        initialised();
        assertEquals(List.of("203:初始化失败！"), init.got);
    }

    @Test
    public void loginHandsTheTokenToTheHostsCheckAndChangeAccountLogsInAgain() throws Exception {
        Answers login = loggedIn();
        assertEquals(List.of("success"), login.got);
        // lastRequest is the JSON handed to the host's token check; its access_token must equal
        // the token in the login success Bundle.
        JSONObject check = new JSONObject(tianYu.requestManager.lastRequest);
        assertEquals(APP_ID, check.getString("app_id"));
        assertEquals("tianyu", check.getString("platform"));
        assertEquals(login.last.getString("token"), check.getString("access_token"));

        Answers back = new Answers();
        // back receives the login that follows a fresh HMSAgent sign-in. changeAccount then logs
        // in again, and the second user request carries the new player's openid, p2.
        tianYu.setBackToGameLoginListener(back);
        HMSAgent.signIn(new GameUserData("p2", "Player Two", "auth-p2", "1700000001", 1, 1));
        runUntil(() -> !back.got.isEmpty());
        Answers changed = new Answers();
        tianYu.changeAccount(activity, changed);
        runUntil(() -> !changed.got.isEmpty());
        assertEquals(List.of("success"), changed.got);
        // Index 1 is the second user request; the first came from loggedIn.
        assertEquals("p2", server.received("/user/platform/user").get(1).params.get("openid"));
    }

    @Test
    public void loginFailsWithoutAPlayerOrWhenTheHostRefusesTheToken() {
        initialised();
        Answers login = new Answers();
        tianYu.loginPlatform(login);
        runUntil(() -> !login.got.isEmpty());
        // No player was signed in, so login fails with code 203.
        assertEquals(List.of("203:登录失败！"), login.got);

        // Replaces the host token check with one that always fails; its error text is passed on
        // after code 203.
        tianYu.requestManager = new RequestManager() {
            @Override
            public void verifyTokenRequst(String data, String type, MRequestCallBack callBack, boolean showLoading) {
                callBack.onRequestError("token expired");
            }
        };
        HMSAgent.signIn(new GameUserData("p1", "Player One", "auth-p1", "1700000000", 3, 1));
        Answers refused = new Answers();
        tianYu.loginPlatform(refused);
        runUntil(() -> !refused.got.isEmpty());
        assertEquals(List.of("203:token expired"), refused.got);
    }

    @Test
    public void payPlatformRechargesTheHostOrderInCents() {
        loggedIn();
        Answers pay = new Answers();
        tianYu.payPlatform(activity, "doid", "60 gems", "dcn", "s1", "Server One", "dext", "r7", "Hero", 3, 6.5f, 10, "host-order-9", "data", pay);
        runUntil(() -> !pay.got.isEmpty());
        // HMSAgent has not been marked paid, so the order is still created on the server but the
        // payment fails with code 203; the order params can be checked all the same.
        assertEquals(List.of("203:支付接口未知！"), pay.got);
        Map<String, String> order = server.received("/pay/platform/order").get(0).params;
        // The money is sent times 100 as a whole number: 6.5f becomes "650".
        assertEquals("650", order.get("order_money"));
        assertEquals("host-order-9", order.get("order_no"));
        assertEquals("host-order-9", order.get("pay_extra"));
        assertEquals("60 gems", order.get("order_name"));
        // username is the one the login returned for player p1.
        assertEquals("user-p1", order.get("username"));

        // Once HMSAgent reports the payment as done, the same call succeeds.
        HMSAgent.setPaid(true);
        Answers paid = new Answers();
        tianYu.payPlatform(activity, "doid", "60 gems", "dcn", "s1", "Server One", "dext", "r7", "Hero", 3, 6.5f, 10, "host-order-10", "data", paid);
        runUntil(() -> !paid.got.isEmpty());
        assertEquals(List.of("success"), paid.got);
    }

    @Test
    public void roleInfoReachesTheSdkWithTheTyKeys() {
        loggedIn();
        // Installed after login, so it records only the role calls below.
        RecordingAdapter recording = RecordingAdapter.install();
        HashMap<String, String> role = new HashMap<String, String>();
        role.put("roleId", "r7");
        role.put("roleName", "Hero");
        role.put("roleLevel", "12");
        role.put("serverId", "s1");
        role.put("serverName", "Server One");
        role.put("vipLevel", "2");
        role.put("balance", "100");
        role.put("partyName", "Guild");
        role.put("roleCTime", "");

        tianYu.creatRoleInfo(role);
        // The empty roleCTime becomes "0"; the other values are copied under their ty_ keys.
        assertEquals("0", recording.lastRole.get("ty_role_create_time"));
        assertEquals("r7", recording.lastRole.get("ty_role_id"));
        assertEquals("12", recording.lastRole.get("ty_role_level"));
        assertEquals("2", recording.lastRole.get("ty_role_vip"));
        assertEquals("100", recording.lastRole.get("ty_balance"));
        assertEquals("Guild", recording.lastRole.get("ty_party_name"));
        tianYu.submitRoleInfo(role);
        tianYu.upgradeRoleInfo(role);
        // The number stands for the kind of report, not the level, since all three roles share
        // level 12: creat 1, submit 3, upgrade 2, in call order.
        assertEquals(List.of("updateRoleInfo:1", "updateRoleInfo:3", "updateRoleInfo:2"), recording.calls);
        // The server name also reaches HMSAgent's saved player info, as area.
        assertEquals("Server One", HMSAgent.Game.savedPlayerInfo.area);
    }

    /** Refuses System.exit so that a test sees the exit instead of ending the test JVM. */
    static class ExitGuard extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }

    @SuppressWarnings("removal")
    @Test
    public void logoutExitsOnConfirmAndFailsOnCancel() {
        initialised();
        Answers exit = new Answers();
        tianYu.logout(activity, exit);
        // The confirm click only schedules the exit; the guard is installed before the looper runs
        // it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        System.setSecurityManager(new ExitGuard());
        String exited = null;
        try {
            // The condition never holds, so the wait can end with the exit's SecurityException. If
            // no exit happens, exited stays null and the test fails, either here or at the check
            // below.
            runUntil(() -> false);
        } catch (SecurityException e) {
            exited = e.getMessage();
        } finally {
            // Removed in finally so that a failure here cannot leave exits blocked for later
            // tests.
            System.setSecurityManager(null);
        }
        assertEquals("exit 0", exited);
        // The logout listener got success before the exit.
        assertEquals(List.of("success"), exit.got);

        Answers cancel = new Answers();
        tianYu.logout(activity, cancel);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        runUntil(() -> !cancel.got.isEmpty());
        // Cancelling the dialog reports code 203 and does not exit.
        assertEquals(List.of("203:退出失败！"), cancel.got);
    }

    @Test
    public void lifecycleReachesTheSdkExceptOnResume() {
        initialised();
        RecordingAdapter recording = RecordingAdapter.install();
        tianYu.onPause();
        tianYu.onStop();
        tianYu.onStart();
        // A null Intent is passed on like any other.
        tianYu.onActivityResult(1, 2, null);
        tianYu.onNewIntent(new Intent());
        tianYu.onDestroy();
        tianYu.onRestart();
        // onResume is called last but is missing from the expected list: the adapter does not
        // forward it to the SDK.
        tianYu.onResume();
        assertEquals(List.of("onPause", "onStop", "onStart", "onActivityResult", "onNewIntent", "onDestroy", "onRestart"),
                recording.calls);
    }
}
