/*
 * startServer empties the SDK's singleton fields by reflection and resets HMSAgent before
 * returning a PlatformServer built from the same app id and keys that initParams hands the SDK.
 * runUntil and runFor advance the main looper in 100 ms steps and sleep briefly in real time
 * between steps. statsData and statsEvents read the statistics requests that server recorded.
 */
package com.lorvimex.tianyu;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;

import com.example.platform.PlatformServer;
import com.huawei.android.hms.agent.HMSAgent;
import com.lorvimex.tianyu.collect.core.CollectDatabase;
import com.lorvimex.tianyu.fuse.LoginSession;
import com.lorvimex.tianyu.fuse.data.db.CollectStore;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the SDK's tests share: the app's keys, a clean start for the SDK's process-wide singletons
 * (the same Robolectric sandbox runs many tests), waiting on the main looper, and a game listener
 * that records events.
 */
public final class SdkTestSupport {
    public static final String APP_ID = "1001";
    public static final String APP_KEY = "appkey-1001";
    public static final String GAME_KEY = "gkey-1001";

    private SdkTestSupport() {
    }

    public static PlatformServer startServer() throws Exception {
        clearStatic(CollectDatabase.class, "instance");
        clearStatic(CollectStore.class, "instance");
        clearStatic(LoginSession.class, "instance");
        HMSAgent.reset();
        return new PlatformServer(APP_ID, GAME_KEY, APP_KEY);
    }

    public static TYInitParams initParams() {
        return new TYInitParams(APP_ID, APP_KEY, GAME_KEY);
    }

    /**
     * Sets a static field, private ones included, to null. A misspelled name throws
     * NoSuchFieldException, so startServer fails before any server starts.
     */
    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper, moving its clock on, until the condition holds (10 s at most). */
    public static void runUntil(BooleanSupplier condition) {
        // The deadline is wall-clock, so a condition that never holds fails after about 10 real
        // seconds, however much looper time has passed.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            // Each round advances looper time by 100 ms and runs what falls due, then sleeps 10 ms
            // so background threads can answer and post back; a 2500 ms splash takes about 25
            // rounds. A condition that is already true returns without idling.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for the given time, with background work let through. */
    public static void runFor(long millis) {
        // Rounds up to whole 100 ms steps: 700 gives 7 steps and 50 gives one.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The fields of a statistics request's Base64 data. */
    public static Map<String, String> statsData(PlatformServer.Received received) {
        Map<String, String> map = new HashMap<String, String>();
        // Pairs split on the first '=', so a value may itself contain '='. '+' becomes a space
        // before percent-decoding, so do=pay+now reads as "pay now". A pair without '=' throws,
        // and a repeated key keeps its last value.
        String text = new String(Base64.decode(received.params.get("data"), Base64.NO_WRAP));
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(kv[0], Uri.decode(kv[1].replace('+', ' ')));
        }
        return map;
    }

    /** How many statistics events of one kind ("do") the server received. */
    public static long statsEvents(PlatformServer server, String event) {
        return server.received("/game/index/index/").stream().filter(r -> event.equals(statsData(r).get("do"))).count();
    }

    /**
     * Entries are added in pairs, so an index in types is also the index of its bundle. msg and
     * last use the latest event of a type and throw IndexOutOfBoundsException when there is none,
     * so they follow a has check.
     */
    public static class Events implements TYEventSdkListener {
        public final List<Integer> types = new ArrayList<Integer>();
        public final List<Bundle> bundles = new ArrayList<Bundle>();

        @Override
        public void event(int type, Bundle extra) {
            types.add(type);
            bundles.add(extra);
        }

        public boolean has(int type) {
            return types.contains(type);
        }

        public String msg(int type) {
            return bundles.get(types.lastIndexOf(type)).getString(TYEventExtraConstant.MSG);
        }

        public Bundle last(int type) {
            return bundles.get(types.lastIndexOf(type));
        }
    }
}
