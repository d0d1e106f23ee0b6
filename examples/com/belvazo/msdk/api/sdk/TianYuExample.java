/*
 * Drives one TianYu plug-in session from a plain Activity under Robolectric, using a local
 * PlatformServer and HMSAgent. It runs init, login, a role report, a payment and a confirmed
 * logout, printing each host call before it is made. After each asynchronous call, awaitAnswer
 * pumps the main looper until a listener made by listener() raises the shared answers counter. It
 * then prints any new lines logged under the BelvaZo tag. The logout ends in System.exit, which a
 * temporary SecurityManager turns into an exception, so the run can print the exit and still stop
 * the server.
 */
package com.belvazo.msdk.api.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;

import com.belvazo.msdk.api.InitBean;
import com.belvazo.msdk.api.SQResultListener;
import com.example.platform.PlatformServer;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.hms.support.api.entity.game.GameUserData;

import java.io.ByteArrayOutputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Example: a game's activity and the publisher host's part around the TianYu plug-in, run under
 * Robolectric against the servers', HMS's and the host's stand-ins. It prints each call the host
 * makes and each answer its listeners get. Start it with
 * mvn test -Dtest=TianYuExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class TianYuExample {
    /**
     * Count of callbacks of either kind so far; awaitAnswer reads it before and during its loop to
     * tell that one more answer has arrived.
     */
    int answers;

    /**
     * Each listener prints under the given name: on success every Bundle key with its value, on
     * failure the code and message. Both kinds raise answers by one.
     */
    SQResultListener listener(String name) {
        return new SQResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                StringBuilder fields = new StringBuilder();
                for (String key : bundle.keySet()) {
                    fields.append(' ').append(key).append('=').append(bundle.get(key));
                }
                System.out.println("  " + name + " -> onSuccess" + fields);
                answers++;
            }

            @Override
            public void onFailture(int code, String msg) {
                System.out.println("  " + name + " -> onFailture " + code + " " + msg);
                answers++;
            }
        };
    }

    /**
     * Index of the next BelvaZo log line still to print; it only grows, so each awaitAnswer prints
     * just the lines logged since the previous one.
     */
    int hostLogLines;

    /** Runs the game's main thread until one more answer came, then shows what the plug-in logged. */
    void awaitAnswer() throws InterruptedException {
        int before = answers;
        try {
            // At most 1000 rounds of 100 ms looper time plus 10 ms real sleep, so roughly 10 s of
            // real waiting; the sleep lets work on other threads finish and post back. With no
            // answer the loop simply ends without an error.
            for (int i = 0; i < 1000 && answers == before; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
        } finally {
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BelvaZo");
            for (; hostLogLines < logs.size(); hostLogLines++) {
                // Multi-line log messages are joined with ", " so each stays on one printed line.
                System.out.println("    plug-in log: " + logs.get(hostLogLines).msg.replace("\n", ", "));
            }
        }
    }

    /**
     * Gzips the text as UTF-8 and Base64-encodes it with no line breaks; InitBean takes the game
     * key in this packed form.
     */
    static String zip(String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(bytes);
        gzip.write(text.getBytes("UTF-8"));
        // close must come before toByteArray, because close writes the gzip trailer.
        gzip.close();
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    @SuppressWarnings("removal")
    @Test
    public void run() throws Exception {
        PlatformServer server = new PlatformServer("1001", "gkey-1001", "appkey-1001");
        // A player must be signed in to HMSAgent before loginPlatform, or the login fails with
        // code 203.
        HMSAgent.signIn(new GameUserData("player-1", "Player One", "auth-1", "1700000000", 1, 1));
        Activity game = Robolectric.setupActivity(Activity.class);
        TianYu tianYu = new TianYu(game, new InitBean("1001", "appkey-1001", zip("gkey-1001")), listener("init"));

        System.out.println("host: initPlatform()");
        tianYu.initPlatform();
        awaitAnswer();

        System.out.println("host: loginPlatform()");
        tianYu.loginPlatform(listener("login"));
        awaitAnswer();

        System.out.println("host: submitRoleInfo(r7, Hero, level 12, s1)");
        HashMap<String, String> role = new HashMap<String, String>();
        role.put("roleId", "r7");
        role.put("roleName", "Hero");
        role.put("roleLevel", "12");
        role.put("serverId", "s1");
        role.put("serverName", "Server One");
        // An empty create time is accepted; creatRoleInfo sends it on as "0".
        role.put("roleCTime", "");
        tianYu.submitRoleInfo(role);
        // submitRoleInfo stores the role through HMSAgent.Game at once, so it can be read here
        // without awaitAnswer.
        System.out.println("  HMS player info: " + HMSAgent.Game.savedPlayerInfo.area + ", level "
                + HMSAgent.Game.savedPlayerInfo.rank + ", " + HMSAgent.Game.savedPlayerInfo.role);

        System.out.println("host: payPlatform(60 gems, 6.5 yuan, order host-order-1)");
        // 6.5 reaches the server as order_money 650, and the host order number is sent as both
        // order_no and pay_extra.
        tianYu.payPlatform(game, "doid", "60 gems", "dcn", "s1", "Server One", "dext", "r7", "Hero", 12,
                6.5f, 10, "host-order-1", "", listener("pay"));
        awaitAnswer();

        System.out.println("host: logout() -- the player confirms the exit dialog");
        tianYu.logout(game, listener("logout"));
        // The click only schedules the exit. The guard is installed after it but before the looper
        // runs, so the exit is caught inside awaitAnswer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            awaitAnswer();
        } catch (SecurityException e) {
            System.out.println("  the game exits: " + e.getMessage());
        } finally {
            // The guard is removed and the server stopped even if the wait fails in some other
            // way.
            System.setSecurityManager(null);
            server.stop();
        }
    }
}
