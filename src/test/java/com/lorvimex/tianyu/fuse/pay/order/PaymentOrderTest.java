/*
 * Checks that a payment order whose activity is gone by the time the pay config reply arrives
 * starts no activity. The test builds its own server and SDK without setUp, so the server is
 * stopped in finally.
 */
package com.lorvimex.tianyu.fuse.pay.order;

import static com.lorvimex.tianyu.SdkTestSupport.runFor;
import static com.lorvimex.tianyu.SdkTestSupport.runUntil;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.example.platform.PlatformServer;
import com.lorvimex.tianyu.LorviMex;
import com.lorvimex.tianyu.SdkTestSupport;
import com.lorvimex.tianyu.TYEventSdkListener;
import com.lorvimex.tianyu.TYPayConstant;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentOrderTest {

    @Test
    public void payConfigAnsweredAfterTheActivityIsGoneOpensNoScreen() throws Exception {
        PlatformServer server = SdkTestSupport.startServer();
        try {
            Activity activity = Robolectric.setupActivity(Activity.class);
            SdkTestSupport.Events events = new SdkTestSupport.Events();
            LorviMex.init(activity, SdkTestSupport.initParams(), events);
            runUntil(() -> events.has(TYEventSdkListener.EVENT_INIT_SUCCESS));

            // A platform the channel can't pay with leads to the recharge screen.
            server.payPlatforms = "unknownpay";
            PaymentOrder order = new PaymentOrder(activity, "huawei", Map.of(TYPayConstant.AMOUNT, "650"), null);
            order.loadSdkConfig();
            // Cleared right after loadSdkConfig starts, so the reference is already empty when the
            // reply is handled.
            order.activityRef.clear();
            runUntil(() -> !server.received("/pay/api/sdk_config").isEmpty());
            // The request arriving is not enough, since the reply is handled later; 500 ms more of
            // looper time lets it run before the check.
            runFor(500);
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            server.stop();
        }
    }
}
