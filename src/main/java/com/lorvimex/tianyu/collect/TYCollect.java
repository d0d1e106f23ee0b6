/*
 * Public entry point of the collector. init stores the secret and application context, refreshes
 * device info, reads gid and adid from the tycollect.json asset, and starts a thread that resends
 * stored records. Each event method builds a parameter map, signs it, wraps data and sign in a
 * CollectRecord and posts it. On failure SendCallback saves the record through LogHandler, and a
 * later init sends stored records again and deletes each one that succeeds. Events sent before
 * init are signed with the empty secret and use the default gid and adid.
 */
package com.lorvimex.tianyu.collect;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.lorvimex.tianyu.collect.core.CollectDatabase;
import com.lorvimex.tianyu.fuse.data.db.CollectRecord;
import com.lorvimex.tianyu.collect.core.HttpHelper;
import com.lorvimex.tianyu.collect.core.PrefsStore;
import com.lorvimex.tianyu.collect.core.RequestSigner;
import com.lorvimex.tianyu.fuse.util.AppUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TYCollect {
    /**
     * The message codes LogHandler.handleMessage switches on.
     */
    static final int SAVE_LOG = 10;
    static final int SEND_LOG = 11;
    static final int DELETE_LOG = 12;
    static Context mContext;
    /**
     * Created when the class loads; the no-argument Handler constructor binds it to that thread's
     * Looper, which is where handleMessage runs.
     */
    static LogHandler tyHandler = new LogHandler();
    private static String mSecret = "";
    /**
     * These defaults remain if tycollect.json cannot be parsed.
     */
    static String gid = "10000";
    static String adid = "0";

    public static void active(Context context) {
        boolean firstLoad = (boolean) PrefsStore.get(context, "first_load", true); //每个应用限制用一次
        // The flag stays true until an active send succeeds, so after a failure the next call
        // sends again as well as storing the event for retry.
        if (firstLoad) {
            DeviceInfoHolder.getInstance().refresh(context);
            Map<String, String> params = ParamsBuilder.buildActiveParams(gid, adid);
            doSend(context, params, "active");
        }
    }

    public static void checkUpdate(Context context, BundleCallback callback) {
        // Stays 0 if the package lookup fails, so the check is sent with code_version "0".
        int version = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> params = ParamsBuilder.buildCheckUpdateParams(gid, "" + version, adid);
        Map<String, String> sendParams = RequestSigner.buildSignedParams(params, mSecret);
        // An empty signing result ends the call without invoking the callback.
        if (sendParams == null || sendParams.size() == 0) {
            return;
        }

        // Only data and sign are posted, and to a fixed package-check URL. ConcurrentHashMap
        // rejects null values, so both must be present in the signed map.
        Map<String, Object> realParams = new ConcurrentHashMap<String, Object>(2);
        realParams.put("data", sendParams.get("data"));
        realParams.put("sign", sendParams.get("sign"));
        HttpHelper.post("https://stats.example/game/package/check/", realParams,
                new ResultCallback(callback));
    }

    /**
     * fromDatabase marks a record read back from the database: on success it is deleted, and on
     * failure it stays stored instead of being saved a second time.
     */
    static void doSend(Context context, CollectRecord record, boolean fromDatabase) {
        // ConcurrentHashMap rejects nulls, so put throws if the record's value or sign is null.
        Map<String, Object> params = new ConcurrentHashMap<String, Object>(2);
        params.put("data", record.getValue());
        params.put("sign", record.getSign());
        HttpHelper.postToDefaultUrl(  params, new SendCallback(
                record, context, fromDatabase));
    }

    static void doSend(Context context, Map<String, String> params, String event) {
        Map<String, String> sendParams = RequestSigner.buildSignedParams(params, mSecret);
        // When signing yields nothing, the event is dropped: it is neither sent nor stored.
        if (sendParams == null || sendParams.size() == 0) {
            return;
        }
        String data = sendParams.get("data");
        String sign = sendParams.get("sign");
        // Every new event is built with priority 1 and fromDatabase false, so a failed send queues
        // it for saving.
        doSend(context, new CollectRecord(event, data, sign, 1), false);
    }

    public static void init(Context context, String secret, boolean debug) {
        // mSecret and mContext must be set before anything signs or uses the database; the loader
        // thread started below reads mContext.
        AppConfig.debugEnabled = debug;
        mSecret = secret;
        mContext = context.getApplicationContext();
        DeviceInfoHolder.getInstance().refresh(context);
        loadData();
        CollectDatabase.getInstance(context);
        new Thread(new PendingLogLoader()).start();
    }

    static void loadData() {
        // Reads the asset through mContext, so this must run after mContext is set in init.
        String config = AppUtil.readAssetText(mContext, "tycollect.json");
        try {
            JSONObject json = new JSONObject(config);
            // Missing keys fall back to the field defaults, while a parse failure leaves gid and
            // adid as they were.
            gid = json.optString("gid", "10000");
            adid = json.optString("adid", "0");
        } catch (JSONException e) {
            e.printStackTrace();
            if (mContext instanceof Activity) {
                Toast.makeText(mContext, "读取配置文件失败....", Toast.LENGTH_SHORT).show();
            } else {
                Log.e("TY.collect", "读取配置文件失败....");
            }
        }
    }

    public static void login(Context context, String userName, String uid, String svrid, String role, String platform) {
        // 每次 login 的时候刷新设备信息.
        DeviceInfoHolder.getInstance().refresh(context);

        Map<String, String> params = ParamsBuilder.buildLoginParams(gid, adid, userName, uid, svrid, role, platform);
        doSend(context, params, "login");
    }

    public static void pay(Context context, String userName, String uid, String svrid, String svrname, String role, String rolename,
                           String orderId, String amount, String payPlatform, String platform) {
        // No refresh here, so device fields come from the last refresh.
        Map<String, String> params = ParamsBuilder.buildPayParams(gid, adid, userName, uid, svrid, svrname, role, rolename, orderId, amount, payPlatform, platform);
        doSend(context, params, "pay");
    }

    public static void reg(Context context, String userName, String uid, String svrid, String platform) {
        DeviceInfoHolder.getInstance().refresh(context);
        Map<String, String> params = ParamsBuilder.buildRegParams(gid, adid, userName, uid, svrid, platform);
        doSend(context, params, "reg");
    }

    static void sendMsg(String event, String data, String sign, int priority) {
        CollectRecord record = new CollectRecord(event, data, sign, priority);
        // obtainMessage reuses a pooled Message; the record travels in obj and the code in what.
        Message msg = tyHandler.obtainMessage();
        msg.obj = record;
        msg.what = SAVE_LOG;
        tyHandler.sendMessage(msg);
    }

    static void sendMsg(List<CollectRecord> records) {
        // A null list sends nothing; each record gets its own SEND_LOG message.
        if (records != null) {
            for (CollectRecord record : records) {
                Message msg = tyHandler.obtainMessage();
                msg.obj = record;
                msg.what = SEND_LOG;
                tyHandler.sendMessage(msg);
            }
        }
    }

    static void sendDeleteMsg(CollectRecord record) {
        Message msg = tyHandler.obtainMessage();
        msg.obj = record;
        msg.what = DELETE_LOG;
        tyHandler.sendMessage(msg);
    }

    public static void updateLevel(Context context, String userName, String uid, String svrid, String svrname, String role, String rolename, String level, String createTime, String platform) {
        // Like pay, this sends without refreshing device info.
        Map<String, String> params = ParamsBuilder.buildUpdateLevelParams(gid, adid, userName, uid, svrid, svrname, role, rolename, level, createTime, platform);
        doSend(context, params, "update_level");
    }
}
