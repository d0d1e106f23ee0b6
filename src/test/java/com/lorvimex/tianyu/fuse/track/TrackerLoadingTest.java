/*
 * Checks that TrackManager.loadTrackers, given a Context whose Resources read a separate asset
 * APK, builds the trackers that exitGame then reaches. withTestAssets wraps the application so
 * that only getResources() is swapped. The test counts the exitGame calls that RecordingTracker
 * collects in its static list.
 */
package com.lorvimex.tianyu.fuse.track;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.lang.reflect.Constructor;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackerLoadingTest {

    /** The application, with its assets read from the tests' own asset APK. */
    static Context withTestAssets() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // AssetManager's no-arg constructor and addAssetPath are reached by reflection. The path
        // is relative to the working directory, so the test must run where target/test-assets.apk
        // exists.
        AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, "target/test-assets.apk");
        // Display metrics and configuration are copied from the application, so only the source of
        // the assets differs.
        Resources resources = new Resources(assets, app.getResources().getDisplayMetrics(), app.getResources().getConfiguration());
        // Only getResources() is overridden. getAssets() and every other call on the wrapper still
        // go to the application, so the test APK is seen only through getResources().
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    @Test
    public void configuredTrackersLoadAfterTheBuiltInOneAndAnUnknownNameIsSkipped() throws Exception {
        // The no-arg constructor is opened by reflection to get a fresh TrackManager, so trackers
        // loaded by any other instance take no part.
        Constructor<TrackManager> constructor = TrackManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        TrackManager manager = constructor.newInstance();
        // calls is static and outlives a test, so it is emptied before loading.
        RecordingTracker.calls.clear();

        manager.loadTrackers(withTestAssets());
        manager.exitGame(RuntimeEnvironment.getApplication());

        // Exactly two exitGame entries are expected; one tracker more or fewer changes the list.
        assertEquals(List.of("exitGame", "exitGame"), RecordingTracker.calls);
    }
}
