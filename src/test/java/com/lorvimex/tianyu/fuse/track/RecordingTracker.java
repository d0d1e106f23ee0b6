/*
 * Logs each TrackInterface call by method name into one static list, which tests can read without
 * holding the instance the SDK creates.
 */
package com.lorvimex.tianyu.fuse.track;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A tracker named in the tests' tycollect.json; it records the calls it receives. */
public class RecordingTracker implements TrackInterface {
    /**
     * Static and not cleared by this class, so it gathers calls from every instance and from every
     * test that shares the class.
     */
    public static final List<String> calls = new ArrayList<String>();

    /**
     * Every call except updateLevel logs just its name and ignores its arguments.
     */
    public void active(Context context) { calls.add("active"); }
    public void init(Context context, Map<String, String> extra) { calls.add("init"); }
    public void onApplicationCreate(Context context) { calls.add("onApplicationCreate"); }
    public void callOnCreate(Activity activity) { calls.add("callOnCreate"); }
    public void callOnDestroy(Activity activity) { calls.add("callOnDestroy"); }
    public void callOnPause(Activity activity) { calls.add("callOnPause"); }
    public void callOnRestart(Activity activity) { calls.add("callOnRestart"); }
    public void callOnResume(Activity activity) { calls.add("callOnResume"); }
    public void callOnStart(Activity activity) { calls.add("callOnStart"); }
    public void callOnStop(Activity activity) { calls.add("callOnStop"); }
    public void reg(Context context, Map<String, Object> extra) { calls.add("reg"); }
    public void login(Context context, Map<String, Object> extra) { calls.add("login"); }
    /**
     * Adds the value stored under TY_TRACK_UPDATE_TYPE so update kinds can be told apart; a null
     * extra throws NullPointerException.
     */
    public void updateLevel(Context context, Map<String, Object> extra) { calls.add("updateLevel:" + extra.get(TY_TRACK_UPDATE_TYPE)); }
    public void pay(Context context, Map<String, Object> extra) { calls.add("pay"); }
    public void exitGame(Context context) { calls.add("exitGame"); }
}
