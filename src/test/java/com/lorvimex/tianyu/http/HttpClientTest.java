package com.lorvimex.tianyu.http;

import static com.lorvimex.tianyu.SdkTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import com.example.platform.PlatformServer;
import com.lorvimex.tianyu.SdkTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    PlatformServer server;
    final List<String> results = new ArrayList<String>();
    final List<Boolean> onMainThread = new ArrayList<Boolean>();

    final Callback callback = new Callback() {
        @Override
        public void fail(int tag, Exception e) {
            onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
            results.add("fail:" + e.getMessage());
        }

        @Override
        public void success(String response) {
            onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
            results.add("success:" + response);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = SdkTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    Call call(String path) {
        return new TYHttpClient().newCall(new Request("http://127.0.0.1:" + server.getPort() + path, "POST"));
    }

    @Test
    public void enqueueDeliversTheGzipBodyOnTheMainThreadAndFailsOtherStatuses() {
        call("/game/package/check/").enqueue(callback);
        runUntil(() -> results.size() == 1);
        assertTrue(results.get(0), results.get(0).startsWith("success:{\"success\":true"));

        server.statsStatus = 503;
        call("/game/index/index/").enqueue(callback);
        runUntil(() -> results.size() == 2);
        assertEquals("fail:net work error 503", results.get(1));
        assertEquals(List.of(true, true), onMainThread);
    }

    @Test
    public void executeIsRefusedOnTheMainThread() throws Exception {
        try {
            call("/game/package/check/").execute();
            fail("executed on the main thread");
        } catch (RuntimeException e) {
            assertEquals("can not do this in UI thread", e.getMessage());
        }
    }
}
