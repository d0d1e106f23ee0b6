/*
 * Checks the LorviMex SDK's init, login, role reports and statistics retry against a fresh
 * PlatformServer for each test. initSdk and login call the public entry points and pump the app
 * until Events holds a success or failure. Tests then read the outcome from Events and from the
 * requests the server received. Statistics go to /game/index/index/, where statsData unpacks each
 * request's data. A send that fails is kept in the retry database and resent by the next
 * TYCollect.init. The last two tests drive the two retry stores directly, and stored() counts rows
 * in the database file over a connection of its own.
 */
package com.lorvimex.tianyu;

import static com.lorvimex.tianyu.SdkTestSupport.GAME_KEY;
import static com.lorvimex.tianyu.SdkTestSupport.initParams;
import static com.lorvimex.tianyu.SdkTestSupport.runFor;
import static com.lorvimex.tianyu.SdkTestSupport.runUntil;
import static com.lorvimex.tianyu.SdkTestSupport.statsData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.util.Base64;

import com.example.platform.PlatformServer;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.lorvimex.tianyu.SdkTestSupport.Events;
import com.lorvimex.tianyu.collect.TYCollect;
import com.lorvimex.tianyu.collect.core.CollectDatabase;
import com.lorvimex.tianyu.fuse.LoginSession;
import com.lorvimex.tianyu.fuse.data.ParamBuilder;
import com.lorvimex.tianyu.fuse.data.db.CollectRecord;
import com.lorvimex.tianyu.fuse.data.db.CollectStore;
import com.lorvimex.tianyu.fuse.track.RecordingTracker;
import com.lorvimex.tianyu.fuse.track.TrackInterface;
import com.lorvimex.tianyu.fuse.track.TrackManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitLoginStatisticsTest {
    PlatformServer server;
    Activity activity;
    /**
     * Every SDK event in arrival order; a test that runs a second flow clears both types and
     * bundles first, so has() sees only new events.
     */
    Events events = new Events();

    @Before
    public void setUp() throws Exception {
        server = SdkTestSupport.startServer();
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void initSdk() {
        LorviMex.init(activity, initParams(), events);
        // Waits for either outcome, so refused inits return as well.
        runUntil(() -> events.has(TYEventSdkListener.EVENT_INIT_SUCCESS) || events.has(TYEventSdkListener.EVENT_INIT_FAIL));
    }

    void login(GameUserData player) {
        // A null player signs no one in, which is the no-player case.
        HMSAgent.signIn(player);
        LorviMex.login(activity);
        runUntil(() -> events.has(TYEventSdkListener.EVENT_LOGIN_SUCCESS) || events.has(TYEventSdkListener.EVENT_LOGIN_FAIL));
    }

    static Map<String, String> role(String level) {
        Map<String, String> role = new HashMap<String, String>();
        role.put(TYRoleConstant.ROLE_ID, "r7");
        role.put(TYRoleConstant.ROLE_NAME, "Hero");
        role.put(TYRoleConstant.ROLE_LEVEL, level);
        role.put(TYRoleConstant.SERVER_ID, "s1");
        role.put(TYRoleConstant.SERVER_NAME, "Server One");
        // Thirteen digits; createRole rewrites this entry in the caller's map to its first ten
        // digits, as checked on created further down.
        role.put(TYRoleConstant.ROLE_CREATE_TIME, "1700000000123");
        return role;
    }

    @Test
    public void initSendsActiveAndSignedConfigRequestThenTheChannelReportsSuccess() throws Exception {
        initSdk();

        assertEquals("成功", events.msg(TYEventSdkListener.EVENT_INIT_SUCCESS));
        // The active statistic is sent on its own, so it is awaited separately from the init
        // event.
        runUntil(() -> server.received("/game/index/index/").size() == 1);
        PlatformServer.Received active = server.received("/game/index/index/").get(0);
        assertEquals("active", statsData(active).get("do"));
        // Only the sign's length of 64 characters is checked, not its value.
        assertEquals(64, active.params.get("sign").length());

        Map<String, String> init = server.received("/user/api/sdk_config").get(0).params;
        assertEquals(SdkTestSupport.APP_ID, init.get("app_id"));
        assertEquals("huawei", init.get("partner_mark"));
        // Signing the remaining params again with GAME_KEY must give back the sign the SDK sent.
        Map<String, Object> resigned = new HashMap<String, Object>(init);
        resigned.remove("sign");
        assertEquals(ParamBuilder.signParams(resigned, GAME_KEY).get("sign"), init.get("sign"));
    }

    @Test
    public void refusedInitMissingMetaDataAndNewerPackageReachTheGame() {
        server.initRefusal = "app disabled";
        initSdk();
        // Unlike the TianYu adapter, the SDK passes the server's refusal message through
        // unchanged.
        assertEquals("app disabled", events.msg(TYEventSdkListener.EVENT_INIT_FAIL));

        events.types.clear();
        events.bundles.clear();
        server.initRefusal = null;
        // A code version of 5 is above the installed version code, so EVENT_UPDATE follows even
        // though this second init fails.
        server.codeVersion = "5";
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        // Without this meta-data entry, init fails with the SDK's own load-failure message instead
        // of the server's.
        info.applicationInfo.metaData.remove("com.huawei.hms.client.cpid");
        initSdk();
        assertEquals("加载数据失败", events.msg(TYEventSdkListener.EVENT_INIT_FAIL));
        // The update check runs separately from the failed init, so its event is awaited
        // afterwards.
        runUntil(() -> events.has(TYEventSdkListener.EVENT_UPDATE));
    }

    @Test
    public void loginThroughTheChannelReportsTheServersUser() throws Exception {
        initSdk();
        login(new GameUserData("p1", "Player One", "auth-p1", "1700000000", 3, 1));

        Map<String, String> request = server.received("/user/platform/user").get(0).params;
        assertEquals("p1", request.get("openid"));
        assertEquals("auth-p1", request.get("access_token"));
        // ext_data is Base64 of a JSON object whose platform field names the channel.
        JSONObject ext = new JSONObject(new String(Base64.decode(request.get("ext_data"), Base64.NO_WRAP)));
        assertEquals("huawei", ext.getString("platform"));

        assertEquals("uid-p1", events.last(TYEventSdkListener.EVENT_LOGIN_SUCCESS).getString(TYEventExtraConstant.USER_ID));
        assertEquals("user-p1", events.last(TYEventSdkListener.EVENT_LOGIN_SUCCESS).getString(TYEventExtraConstant.USER_NAME));
        // The token is generated, so only its length of 32 is checked.
        assertEquals(32, events.last(TYEventSdkListener.EVENT_LOGIN_SUCCESS).getString(TYEventExtraConstant.USER_TOKE).length());
        // LoginSession keeps the username for later calls, such as the username field of a pay
        // order.
        assertEquals("user-p1", LoginSession.getInstance().getExtraInfo().get("username"));
    }

    @Test
    public void loginFailsWithoutASignedInPlayerOrWhenTheServerRefuses() {
        initSdk();
        login(null);
        assertEquals("登陆失败", events.msg(TYEventSdkListener.EVENT_LOGIN_FAIL));

        events.types.clear();
        events.bundles.clear();
        // An empty access token still goes to the server, and its refusal message reaches
        // EVENT_LOGIN_FAIL unchanged, with no success event.
        login(new GameUserData("p2", "Player Two", "", "1700000000", 1, 1));
        assertEquals("openid or access_token missing", events.msg(TYEventSdkListener.EVENT_LOGIN_FAIL));
        assertFalse(events.has(TYEventSdkListener.EVENT_LOGIN_SUCCESS));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void roleReportsAfterLoginSendUpdateLevelAndSavePlayerInfo() throws Exception {
        initSdk();
        Map<String, String> before = role("1");
        LorviMex.createRole(activity, before);
        // Before login a role report sends no update_level statistic; runFor gives one half a
        // second to appear all the same.
        runFor(500);
        assertEquals(0, server.received("/game/index/index/").stream().filter(r -> isUpdateLevel(r)).count());

        login(new GameUserData("p3", "Player Three", "auth-p3", "1700000000", 1, 1));
        // TrackManager keeps its trackers in a private list. Reflection adds a RecordingTracker
        // only for the three reports, and the finally removes it so the shared singleton is left
        // as it was.
        java.lang.reflect.Field field = TrackManager.class.getDeclaredField("trackers");
        field.setAccessible(true);
        List<TrackInterface> trackers = (List<TrackInterface>) field.get(TrackManager.getInstance());
        RecordingTracker recorder = new RecordingTracker();
        // calls is static, so it is cleared before use.
        RecordingTracker.calls.clear();
        trackers.add(recorder);
        Map<String, String> created = role("1");
        try {
            LorviMex.createRole(activity, created);
            LorviMex.enterServer(activity, role("2"));
            LorviMex.levelUp(activity, role("3"));
        } finally {
            trackers.remove(recorder);
        }
        // The number stands for the kind of report, not the level: create 1, enter server 3, level
        // up 2, the same numbering as updateRoleInfo in TianYuTest.
        assertEquals(List.of("updateLevel:1", "updateLevel:3", "updateLevel:2"), RecordingTracker.calls);
        runUntil(() -> server.received("/game/index/index/").stream().filter(r -> isUpdateLevel(r)).count() == 3);

        // The three requests go out on a thread pool, so they may arrive in any order.
        java.util.Set<String> levels = new java.util.HashSet<String>();
        for (PlatformServer.Received r : server.received("/game/index/index/")) {
            if (isUpdateLevel(r)) {
                assertEquals("r7", statsData(r).get("role_id"));
                levels.add(statsData(r).get("level"));
            }
        }
        assertEquals(java.util.Set.of("1", "2", "3"), levels);
        assertEquals("Server One", HMSAgent.Game.savedPlayerInfo.area);
        // HMSAgent keeps the last report's values, so the level-up's "3" ends up as rank.
        assertEquals("3", HMSAgent.Game.savedPlayerInfo.rank);
        assertEquals("Hero", HMSAgent.Game.savedPlayerInfo.role);
        // createRole changed the caller's map in place, cutting the create time to its first ten
        // digits.
        assertEquals("1700000000", created.get(TYRoleConstant.ROLE_CREATE_TIME));

        // A report without a create time still reaches the channel.
        Map<String, String> noCreateTime = role("4");
        noCreateTime.remove(TYRoleConstant.ROLE_CREATE_TIME);
        // Without the create time key the report still goes through, and the new level replaces
        // the rank.
        LorviMex.levelUp(activity, noCreateTime);
        assertEquals("4", HMSAgent.Game.savedPlayerInfo.rank);
    }

    static boolean isUpdateLevel(PlatformServer.Received r) {
        return "update_level".equals(statsData(r).get("do"));
    }

    @Test
    public void failedEventIsStoredAndResentWithTheSameSignOnTheNextInit() throws Exception {
        // Every statistics send now fails with HTTP 500, so the active event is stored for retry.
        server.statsStatus = 500;
        initSdk();
        runUntil(() -> stored() == 1);
        PlatformServer.Received first = server.received("/game/index/index/").get(0);

        // The first init's own loader may already have tried the stored record once more.
        runFor(500);
        // Counts every send so far, including any retry from the first init, so the resend is
        // measured from this point.
        int sent = server.received("/game/index/index/").size();
        server.statsStatus = 200;
        // A second TYCollect.init, now with the server accepting sends, resends the stored record
        // and deletes it once it has gone through.
        TYCollect.init(activity, GAME_KEY, false);
        runUntil(() -> server.received("/game/index/index/").size() == sent + 1 && stored() == 0);
        PlatformServer.Received resent = server.received("/game/index/index/").get(sent);
        // The stored data and sign are sent unchanged, not signed again.
        assertEquals(first.params.get("data"), resent.params.get("data"));
        assertEquals(first.params.get("sign"), resent.params.get("sign"));

        // The resent record was "active": once it got through, init sends no more "active".
        LorviMex.init(activity, initParams(), events);
        runFor(1000);
        assertEquals(sent + 1, server.received("/game/index/index/").size());
    }

    @Test
    public void retryStoreStaysOpenUntilItsLastOpenerCloses() {
        CollectDatabase store = CollectDatabase.getInstance(activity);
        // Two opens and one close leave one opener, so the store keeps working; the second close
        // shuts it, and getRecords then returns null.
        store.open();
        store.open();
        store.close();
        store.add(new CollectRecord("active", "data-1", "sign-1", 1));
        List<CollectRecord> records = store.getRecords(20);
        assertEquals(1, records.size());
        assertEquals("sign-1", records.get(0).getSign());

        store.close();
        assertNull(store.getRecords(20));
    }

    @Test
    public void collectStoreKeepsTheSignOrdersByIdAndStaysOpenUntilItsLastOpenerCloses() {
        CollectStore store = CollectStore.getInstance(activity);
        store.open();
        store.open();
        store.close();
        store.addRecord(new CollectRecord("active", "data-1", "sign-1", 1));
        store.addRecord(new CollectRecord("pay", "data-2", "sign-2", 1));
        List<CollectRecord> records = store.getRecords(20);
        assertEquals("sign-1", records.get(0).getSign());
        // CollectRecord orders by id, so the two records sort in the order they were added,
        // whatever order they are given here, and neither counts as a duplicate.
        java.util.TreeSet<CollectRecord> sorted = new java.util.TreeSet<CollectRecord>(List.of(records.get(1), records.get(0)));
        assertEquals(2, sorted.size());
        assertEquals("data-1", sorted.first().getValue());

        store.close();
        assertNull(store.getRecords(20));
    }

    /** Rows in the retry store, read over a connection of the test's own. */
    int stored() {
        // Reading the file directly keeps the count independent of the SDK's own open count; until
        // the file exists the count is 0.
        java.io.File file = activity.getDatabasePath("TYcollect.db");
        if (!file.exists()) {
            return 0;
        }
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                file.getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
        try {
            return (int) android.database.DatabaseUtils.queryNumEntries(db, "collect");
        } catch (RuntimeException e) {
            return 0;
        } finally {
            db.close();
        }
    }
}
