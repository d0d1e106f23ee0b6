/*
 * Exercises the SDK's own screens and its lifecycle forwarding under Robolectric: the splash
 * overlay, the exit dialog, the float menu, a channel account switch, and how activity and
 * application callbacks reach the adapters. Each test starts with the server reset and the SDK
 * initialized but not logged in. Results are read from listener events, the window's views,
 * HMSAgent's counters and RecordingAdapter's log.
 */
package com.lorvimex.tianyu.fuse;

import static com.lorvimex.tianyu.SdkTestSupport.initParams;
import static com.lorvimex.tianyu.SdkTestSupport.runFor;
import static com.lorvimex.tianyu.SdkTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.example.platform.PlatformServer;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.lorvimex.tianyu.LorviMex;
import com.lorvimex.tianyu.SdkTestSupport;
import com.lorvimex.tianyu.SdkTestSupport.Events;
import com.lorvimex.tianyu.TYApplication;
import com.lorvimex.tianyu.TYEventSdkListener;
import com.lorvimex.tianyu.fuse.adapter.FloatMenuActivity;
import com.lorvimex.tianyu.fuse.util.ResourceUtil;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {
    PlatformServer server;
    Activity activity;
    Events events = new Events();

    @Before
    public void setUp() throws Exception {
        server = SdkTestSupport.startServer();
        activity = Robolectric.setupActivity(Activity.class);
        // Init only; a test that needs a login performs it itself.
        LorviMex.init(activity, initParams(), events);
        runUntil(() -> events.has(TYEventSdkListener.EVENT_INIT_SUCCESS));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void splashCoversTheWindowForTwoAndAHalfSecondsOnlyOnce() {
        // The splash adds one view to the decor view and removes it when done, so the child count
        // taken here is the baseline.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int children = decor.getChildCount();
        long start = SystemClock.uptimeMillis();
        long[] finishedAt = new long[2];

        // runUntil advances looper time, so SystemClock.uptimeMillis moves with it, and the 2500
        // ms check is on that clock, not on wall time.
        LorviMex.splash(activity, () -> finishedAt[0] = SystemClock.uptimeMillis());
        assertEquals(children + 1, decor.getChildCount());
        runUntil(() -> finishedAt[0] != 0);
        assertTrue(finishedAt[0] - start >= 2500);
        assertEquals(children, decor.getChildCount());

        // A second splash adds no view and calls back at once, at the same uptime, before the call
        // returns.
        LorviMex.splash(activity, () -> finishedAt[1] = SystemClock.uptimeMillis());
        assertEquals(SystemClock.uptimeMillis(), finishedAt[1]);
        assertEquals(children, decor.getChildCount());
    }

    @Test
    public void exitDialogConfirmsOrCancels() {
        // Each exit call builds a new dialog, so the latest one is fetched again before each
        // button is pressed.
        LorviMex.exit(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", shadowOf(dialog).getTitle().toString());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> events.has(TYEventSdkListener.EVENT_EXIT_SUCCESS));

        LorviMex.exit(activity);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        runUntil(() -> events.has(TYEventSdkListener.EVENT_EXIT_FAIL));
    }

    @Test
    public void anotherPlayerSigningInAfterLoginLogsTheGameOut() {
        HMSAgent.signIn(new GameUserData("p1", "Player One", "auth-p1", "1700000000", 1, 1));
        LorviMex.login(activity);
        runUntil(() -> events.has(TYEventSdkListener.EVENT_LOGIN_SUCCESS));
        assertFalse(events.has(TYEventSdkListener.EVENT_LOGOUT));

        // Another account signing in on HMSAgent while p1 is logged in ends in EVENT_LOGOUT, with
        // no further SDK call.
        HMSAgent.signIn(new GameUserData("p2", "Player Two", "auth-p2", "1700000001", 1, 1));
        runUntil(() -> events.has(TYEventSdkListener.EVENT_LOGOUT));
    }

    @Test
    public void floatMenuRightButtonLogsOutAndTheBackgroundOnlyCloses() {
        FloatMenuActivity menu = Robolectric.setupActivity(FloatMenuActivity.class);
        // The background closes the menu; the 700 ms of looper time after it gives a delayed
        // logout the chance to arrive, and none does.
        menu.findViewById(ResourceUtil.getId(menu, "fl_bac")).performClick();
        assertTrue(menu.isFinishing());
        runFor(700);
        assertFalse(events.has(TYEventSdkListener.EVENT_LOGOUT));

        menu = Robolectric.setupActivity(FloatMenuActivity.class);
        menu.findViewById(ResourceUtil.getId(menu, "imb_btn_right")).performClick();
        assertTrue(menu.isFinishing());
        runUntil(() -> events.has(TYEventSdkListener.EVENT_LOGOUT));
    }

    @Test
    public void activityLifecycleReachesTheHuaweiAdapterAndEveryAdapter() {
        // Read first so that only these calls are counted; two onCreate calls give a single
        // connect.
        int connects = HMSAgent.connectCount;
        LorviMex.onCreate(activity);
        LorviMex.onCreate(activity);
        assertEquals(connects + 1, HMSAgent.connectCount);
        assertEquals(1, HMSAgent.checkUpdateCount);
        LorviMex.onResume(activity);
        assertTrue(HMSAgent.Game.floatWindowShown);
        LorviMex.onPause(activity);
        assertFalse(HMSAgent.Game.floatWindowShown);

        // Installed after onCreate, onResume and onPause, so its log starts at onStart; the
        // expected list shows each later call reaching it once, in call order, logout included.
        RecordingAdapter recording = RecordingAdapter.install();
        LorviMex.onStart(activity);
        LorviMex.onStop(activity);
        LorviMex.onRestart(activity);
        LorviMex.onNewIntent(activity, new Intent());
        LorviMex.onActivityResult(activity, 1, 2, null);
        LorviMex.onConfigurationChanged(activity, new Configuration());
        LorviMex.onDestroy(activity);
        LorviMex.logout(activity);
        assertEquals(List.of("onStart", "onStop", "onRestart", "onNewIntent", "onActivityResult",
                "onConfigurationChanged", "onDestroy", "logout"), recording.calls);
    }

    @Test
    public void applicationLifecycleReachesEachApplicationAdapter() {
        // Installed before the application calls. TYApplication forwards each of them to the
        // application adapter under an onApplication-prefixed name, registration calls included.
        RecordingAdapter recording = RecordingAdapter.install();
        TYApplication app = (TYApplication) RuntimeEnvironment.getApplication();
        // The callbacks do nothing; only the forwarding of register and unregister is checked.
        ComponentCallbacks componentCallbacks = new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }

            @Override
            public void onLowMemory() {
            }
        };
        Application.OnProvideAssistDataListener assist = (activity, data) -> { };

        app.onConfigurationChanged(new Configuration());
        app.onLowMemory();
        // The trim level only has to be passed in; the test checks the call, not the level.
        app.onTrimMemory(20);
        app.onTerminate();
        app.registerComponentCallbacks(componentCallbacks);
        app.unregisterComponentCallbacks(componentCallbacks);
        app.registerOnProvideAssistDataListener(assist);
        app.unregisterOnProvideAssistDataListener(assist);

        assertEquals(List.of("onApplicationConfigurationChanged", "onApplicationLowMemory",
                "onApplicationTrimMemory", "onApplicationTerminate",
                "onApplicationRegisterComponentCallbacks", "onApplicationUnregisterComponentCallbacks",
                "onApplicationRegisterOnProvideAssistDataListener",
                "onApplicationUnregisterOnProvideAssistDataListener"), recording.calls);
    }
}
