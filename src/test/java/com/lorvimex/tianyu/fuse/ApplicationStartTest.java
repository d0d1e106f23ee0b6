/*
 * Checks the application start with no test setup: Robolectric creates the manifest's
 * TYApplication, whose start has already registered the adapters and handed itself to HMSAgent.
 */
package com.lorvimex.tianyu.fuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.android.hms.agent.HMSAgent;
import com.lorvimex.tianyu.TYApplication;
import com.lorvimex.tianyu.fuse.adapter.channel.huawei.IAdapterImpl;
import com.lorvimex.tianyu.fuse.adapter.splash.SplashAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void applicationLoadsTheConfiguredChannelAfterSplashAndHandsItOnCreate() {
        Application app = RuntimeEnvironment.getApplication();

        assertTrue(app instanceof TYApplication);
        // Exactly two adapters are registered, splash first and the channel second, with the
        // channel's parent mark.
        assertEquals(2, FuseManager.getInstance().adapters.size());
        assertTrue(FuseManager.getInstance().adapters.get(0) instanceof SplashAdapter);
        assertTrue(FuseManager.getInstance().adapters.get(1) instanceof IAdapterImpl);
        assertEquals("huawei", FuseManager.getInstance().parentMark);
        assertSame(app, HMSAgent.application);
    }
}
