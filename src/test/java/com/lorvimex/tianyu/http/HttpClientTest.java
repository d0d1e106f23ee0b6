/*
 * Exercises TYHttpClient against a local PlatformServer, started before and stopped after each
 * test. enqueue is checked for body delivery, error statuses and main-thread delivery through the
 * shared callback, which logs each result and the thread it ran on. A queued call is canceled
 * while its pool thread is still busy. execute is run off the main thread to check the headers and
 * params it sends, and on the main thread to check that it is refused.
 */
package com.lorvimex.tianyu.http;

import static com.lorvimex.tianyu.SdkTestSupport.runFor;
import static com.lorvimex.tianyu.SdkTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import com.example.platform.PlatformServer;
import com.lorvimex.tianyu.SdkTestSupport;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    PlatformServer server;
    /**
     * Filled by callback in delivery order; each entry of onMainThread belongs to the entry of
     * results with the same index.
     */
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

    String url(String path) {
        // Requests go over plain http on loopback, to the server's port.
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    Call call(String path) {
        return new TYHttpClient().newCall(new Request(url(path), "POST"));
    }

    @Test
    public void enqueueDeliversTheGzipBodyOnTheMainThreadAndFailsOtherStatuses() {
        call("/game/package/check/").enqueue(callback);
        // runUntil waits for the asynchronous callback. The prefix shows the callback got the JSON
        // text of the answer.
        runUntil(() -> results.size() == 1);
        assertTrue(results.get(0), results.get(0).startsWith("success:{\"success\":true"));

        // The index path answers with statsStatus, so 503 makes the client report a failure whose
        // message carries the status.
        server.statsStatus = 503;
        call("/game/index/index/").enqueue(callback);
        runUntil(() -> results.size() == 2);
        assertEquals("fail:net work error 503", results.get(1));
        // Both callbacks, the success and the failure, must have run on the main looper.
        assertEquals(List.of(true, true), onMainThread);
    }

    @Test
    public void aCallCanceledWhileQueuedNeverRuns() throws Exception {
        // The pool has one thread and an unbounded queue, so while busy holds the thread, the
        // enqueued call waits in the queue.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        CountDownLatch busy = new CountDownLatch(1);
        pool.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        // The client is given this pool to run calls and a MainThreadExecutor for callbacks.
        Call queued = new TYHttpClient(pool, new MainThreadExecutor()).newCall(new Request(url("/game/package/check/"), "POST"));
        queued.enqueue(callback);
        // The call is canceled before busy is released, so it is still queued when canceled.
        queued.cancel();
        busy.countDown();
        // shutdown still runs tasks already queued, so the call's task does run. Only the cancel
        // can keep the request from being sent.
        pool.shutdown();
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        // Allows time for any callback posted to the main looper to arrive before checking that
        // none did.
        runFor(300);
        assertTrue(server.received("/game/package/check/").isEmpty());
        assertTrue(results.isEmpty());
    }

    @Test
    public void executeSendsTheParamsUnderTheCallersHeadersAndDecodesTheGzipAnswer() throws Exception {
        Map<String, String> header = new HashMap<String, String>();
        header.put("Content-Type", "application/x-www-form-urlencoded");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_id", "1001");
        // A five-argument Request: URL, method, headers, params and a null last argument.
        Request request = new Request(url("/game/package/check/"), "POST", header, params, null);
        assertEquals("application/x-www-form-urlencoded", request.header.get("Content-Type"));
        // The caller's Content-Type is kept, and Accept-Encoding gzip is added beside it.
        assertEquals("gzip", request.header.get("Accept-Encoding"));

        Response[] response = new Response[1];
        // execute runs on a separate thread because on the main thread it throws, as the last test
        // checks.
        Thread thread = new Thread(() -> {
            try {
                response[0] = new TYHttpClient().newCall(request).execute();
            } catch (IOException e) {
                // An IOException here ends only that thread. The test then fails when it reads the
                // null response.
                throw new AssertionError(e);
            }
        });
        thread.start();
        thread.join();
        assertEquals("1001", server.received("/game/package/check/").get(0).params.get("app_id"));
        // Response keeps content private, so it is read by reflection to see the decoded body.
        Field content = Response.class.getDeclaredField("content");
        content.setAccessible(true);
        assertTrue(String.valueOf(content.get(response[0])).startsWith("{\"success\":true"));
    }

    @Test
    public void executeIsRefusedOnTheMainThread() throws Exception {
        try {
            // Robolectric runs tests on the main looper's thread, so this call must throw.
            call("/game/package/check/").execute();
            fail("executed on the main thread");
        } catch (RuntimeException e) {
            assertEquals("can not do this in UI thread", e.getMessage());
        }
    }
}
