/*
 * A single TrackManager fans every TrackInterface call out to a list of trackers. The list always
 * starts with BuiltinTrack. loadTrackers then appends classes named in the "trackcls" array of the
 * asset tycollect.json, creating each by reflection. The report helpers pack their String
 * arguments into a map under the TrackInterface keys and go through the same fan-out. Calls made
 * before loadTrackers reach only BuiltinTrack, so loadTrackers should run before init and the
 * lifecycle hooks.
 */
package com.lorvimex.tianyu.fuse.track;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lorvimex.tianyu.fuse.track.collect.BuiltinTrack;
import com.lorvimex.tianyu.fuse.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackManager implements TrackInterface {

    /**
     * Created lazily on the first getInstance call and reused for the life of the process.
     */
    private static TrackManager trackManager;

    /**
     * Dispatch order is list order: BuiltinTrack first, then the asset-listed trackers in array
     * order.
     */
    private List<TrackInterface> trackers;

    /**
     * Set only after a non-empty asset has been read. A missing, unreadable or empty asset leaves
     * it false, so a later call tries the asset again.
     */
    private boolean trackersInited = false;

    private TrackManager() {
        if (trackers == null) {
            trackers = new ArrayList<TrackInterface>();
        }

        trackers.add(new BuiltinTrack());
    }

    public static TrackManager getInstance() {
        if (trackManager == null) {
            trackManager = new TrackManager();
        }

        return trackManager;
    }

    /**
     * 装载统计组件实现类实例
     *
     * @param context
     */
    public void loadTrackers(final Context context) {
        // Guards against loading twice, which would add each asset tracker a second time and
        // double every event.
        if (trackersInited) {
            return;
        }

        String assetName = "tycollect.json";
        String content = AppUtil.readAssetText(context, assetName);


        // readAssetText returns null on failure and "" for an empty file; both skip loading and
        // leave the flag unset.
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.has("trackcls")) {
                    JSONArray trackClsArray = jsonObject.optJSONArray("trackcls");
                    if (trackClsArray != null) {
                        for (int i = 0; i < trackClsArray.length(); i++) {
                            // A class that does not implement TrackInterface throws
                            // ClassCastException here. The catch below handles it, so the entries
                            // after it are not loaded, while the ones added before it stay.
                            TrackInterface track = (TrackInterface) createTracker(trackClsArray.getString(i));
                            if (track != null) {
                                trackers.add(track);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached even after a parse error, so malformed JSON is not retried on later calls.
            trackersInited = true;
        }
    }

    /**
     * Needs a public no-argument constructor. Any failure (class not found, no such constructor,
     * constructor throws) is printed and yields null, which loadTrackers skips.
     */
    Object createTracker(String className) {
        Object tracker = null;

        try {
            tracker = Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tracker;
    }

    /**
     * Convenience for init: for example initWithKey(ctx, "abc") sends every tracker the map
     * {key=abc}.
     */
    public void initWithKey(Context context, String key) {
        Map<String, String> options = new HashMap<String, String>();
        options.put("key", key);
        init(context, options);
    }

    /**
     * Each report helper builds a new HashMap per call, so trackers never see values left over
     * from an earlier event.
     */
    public void reportRegister(Context context,String userName,String userId,String serverId,String platform){
        Map<String, Object> options = new HashMap<String, Object>();
        options.put(TY_TRACK_USER_NAME, userName);
        options.put(TY_TRACK_USER_ID, userId);
        options.put(TY_TRACK_SERVER_ID, serverId);
        options.put(TY_TRACK_PLAFORM, platform);
        reg(context, options);
    }

    public void reportLogin(Context context, String userName, String userId, String serverId, String roleId, String platform) {
        Map<String, Object> options = new HashMap<String, Object>();
        options.put(TY_TRACK_USER_NAME, userName);
        options.put(TY_TRACK_USER_ID, userId);
        options.put(TY_TRACK_SERVER_ID, serverId);
        options.put(TY_TRACK_ROLE_ID, roleId);
        options.put(TY_TRACK_PLAFORM, platform);

        login(context, options);
    }

    /**
     * The level is passed as a String under TY_TRACK_LEVEL together with the caller's update type.
     */
    public void reportLevelUpdate(Context context, String userName, String userId, String serverId, String roleId, String currentLevel, String platform, String updateType) {
        Map<String, Object> options = new HashMap<String, Object>();
        options.put(TY_TRACK_USER_NAME, userName);
        options.put(TY_TRACK_USER_ID, userId);
        options.put(TY_TRACK_SERVER_ID, serverId);
        options.put(TY_TRACK_ROLE_ID, roleId);
        options.put(TY_TRACK_LEVEL, currentLevel);
        options.put(TY_TRACK_UPDATE_TYPE, updateType);
        options.put(TY_TRACK_PLAFORM, platform);

        updateLevel(context, options);
    }

    /**
     * The amount stays a String; any number parsing is left to each tracker.
     */
    public void reportPay(Context context, String userName, String userId, String serverId, String roleId, String orderId, String amount, String orderPlatform, String platform) {
        Map<String, Object> options = new HashMap<String, Object>();
        options.put(TY_TRACK_USER_NAME, userName);
        //用户id
        options.put(TY_TRACK_USER_ID, userId);
        //服务器id
        options.put(TY_TRACK_SERVER_ID, serverId);
        //当前玩家正在使用的角色id
        options.put(TY_TRACK_ROLE_ID, roleId);
        //订单id
        options.put(TY_TRACK_ORDER_ID, orderId);
        //充值额
        options.put(TY_TRACK_AMOUNT, amount);
        //订单支付平台类型
        options.put(TY_TRACK_ORDER_PLAFORM, orderPlatform);
        //当前游戏平台
        options.put(TY_TRACK_PLAFORM, platform);
        pay(context, options);
    }

    /**
     * Each forwarding method has no try/catch, so an exception thrown by one tracker stops the
     * loop and the trackers after it are not called.
     */
    @Override
    public void active(Context context) {
        for (TrackInterface track : trackers) {
            track.active(context);
        }
    }

    @Override
    public void init(Context context, Map<String, String> extra) {
        for (TrackInterface track : trackers) {
            track.init(context, extra);
        }
    }

    @Override
    public void onApplicationCreate(Context context) {
        for (TrackInterface track : trackers) {
            track.onApplicationCreate(context);
        }
    }

    @Override
    public void callOnCreate(Activity activity) {
        for (TrackInterface track : trackers) {
            track.callOnCreate(activity);
        }
    }

    @Override
    public void callOnDestroy(Activity activity) {
        for (TrackInterface track : trackers) {
            track.callOnDestroy(activity);
        }
    }

    @Override
    public void callOnPause(Activity activity) {
        for (TrackInterface track : trackers) {
            track.callOnPause(activity);
        }
    }

    @Override
    public void callOnRestart(Activity activity) {
        for (TrackInterface track : trackers) {
            track.callOnRestart(activity);
        }
    }

    @Override
    public void callOnResume(Activity activity) {
        for (TrackInterface track : trackers) {
            track.callOnResume(activity);
        }
    }

    @Override
    public void callOnStart(Activity activity) {
        for (TrackInterface track : trackers) {
            track.callOnStart(activity);
        }
    }

    @Override
    public void callOnStop(Activity activity) {
        for (TrackInterface track : trackers) {
            track.callOnStop(activity);
        }
    }

    @Override
    public void reg(Context context, Map<String, Object> extra) {
        for (TrackInterface track : trackers) {
            track.reg(context, extra);
        }
    }

    @Override
    public void login(Context context, Map<String, Object> extra) {
        for (TrackInterface track : trackers) {
            track.login(context, extra);
        }
    }

    @Override
    public void updateLevel(Context context, Map<String, Object> extra) {
        for (TrackInterface track : trackers) {
            track.updateLevel(context, extra);
        }
    }

    @Override
    public void pay(Context context, Map<String, Object> extra) {
        for (TrackInterface track : trackers) {
            track.pay(context, extra);
        }
    }

    @Override
    public void exitGame(Context context) {
        for (TrackInterface track : trackers) {
            track.exitGame(context);
        }
    }

}
