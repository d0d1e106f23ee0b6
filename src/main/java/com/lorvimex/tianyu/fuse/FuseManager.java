/*
 * Fans SDK calls out to a list of channel adapters. initAdapters must run first: it reads
 * tyfuse.json, loads the named adapters and puts a SplashAdapter at index 0, and until then every
 * adapter loop throws NullPointerException. init wires the dispatcher and tracking, then starts
 * InitTask, whose InitCallback sets sdkChannel and initializes each adapter. Login goes to the
 * first adapter matching sdkChannel. Recharge goes to adapters matching the created order's
 * channel. Lifecycle calls reach every adapter in list order.
 */
package com.lorvimex.tianyu.fuse;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.lorvimex.tianyu.TYEventSdkListener;
import com.lorvimex.tianyu.TYInitParams;
import com.lorvimex.tianyu.TYSplashListener;
import com.lorvimex.tianyu.fuse.adapter.IAdapter;
import com.lorvimex.tianyu.fuse.adapter.splash.SplashAdapter;
import com.lorvimex.tianyu.fuse.data.bean.RoleInfo;
import com.lorvimex.tianyu.fuse.pay.init.InitTask;
import com.lorvimex.tianyu.fuse.pay.order.PaymentOrder;
import com.lorvimex.tianyu.fuse.track.TrackManager;
import com.lorvimex.tianyu.fuse.util.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理SDK的渠道扩展
 *  这里扩展调用相应接口调用到对应的渠道
 *
 */
public class FuseManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static FuseManager instance = new FuseManager();

    /**
     * Built on the first getHandler call and bound to the main looper, so posted tasks run on the
     * UI thread whichever thread posts them.
     */
    private Handler mainHandler;

    /**
     * Holds "tianyu" until InitCallback.onResult replaces it with the init result;
     * loginWithChannel matches adapters against it.
     */
    String sdkChannel="tianyu";

    /**
     * Starts as sdkChannel's initial value. loadConfig overwrites it with the parnetMark key, and
     * a missing key leaves it an empty string, because optString returns "" by default.
     */
    String parentMark=sdkChannel;

    String channelMark="1";

    /**
     * Null until initAdapters runs. After that, index 0 is SplashAdapter, followed by the loaded
     * channel adapters in config order.
     */
    List<IAdapter> adapters;

    private FuseManager() {

    }

    public Handler getHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Collects the non-empty names in the impl array. A JSONException is printed and keeps
     * whatever was gathered before it, so the fields read earlier may already be set. channelMark
     * defaults to "1" when absent.
     */
    private void loadConfig(Context context) {
        List<String> impls = new ArrayList<String>();
        String json = AppUtil.readAssetText(context, "tyfuse.json");
        try {
            JSONObject config = new JSONObject(json);
            parentMark=config.optString("parnetMark");
            SdkConfig.channelMark=config.optString("channelMark","1");
            JSONArray implsArr = config.optJSONArray("impl");
            if (implsArr != null) {
                for (int i = 0; i < implsArr.length(); i++) {
                    String impl = implsArr.getString(i);
                    if (!TextUtils.isEmpty(impl)) {
                        impls.add(impl);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Also reached after a JSONException, so adapterNames ends up as an array, possibly empty,
        // rather than null.
        adapterNames = impls.toArray(new String[impls.size()]);
    }

    /**
     * 读取渠道配置的Adapters
     */
    String[] adapterNames;

    public static FuseManager getInstance() {
        return instance;
    }

    /**
     * 登录
     *
     * @param activity
     */
    public void loginWithChannel(Activity activity) {
        Log.d("LorviMex", "login");
        // Only the first adapter whose channel equals sdkChannel logs in. If none matches, nothing
        // happens and no event is sent.
        for (IAdapter adapter : adapters) {
            if (sdkChannel.equals(adapter.getChannel())) {
                adapter.login(activity);
                break;
            }
        }
    }

    /**
     * Every adapter, SplashAdapter included, is asked to log out, in list order.
     */
    public void logout(Activity activity) {
        for (IAdapter adapter : adapters) {
            adapter.logout(activity);
        }
    }

    public void createRole(Activity activity, Map<String, String> params) {
        // Role type 1 marks creation; upgradeRole and enterGame use 2 and 3. Each type goes both
        // to tracking and to every adapter's updateRoleInfo.
        this.trackRole(activity, params, 1);
        for (IAdapter adapter : adapters) {
            adapter.updateRoleInfo(activity, 1, params);
        }
    }

    /**
     * 退出SDK并清理工作
     *
     * @param activity Activity上下文
     */

    public void exit(Activity activity) {

        // Walks from the last adapter back to index 0 and stops at the first that returns true.
        // Channel adapters loaded later get the first chance, and SplashAdapter is asked last.
        for (int i = adapters.size() - 1; i >= 0; i--) {
            IAdapter adapter = adapters.get(i);
            if (adapter.exit(activity)) {
                break;
            }
        }
    }

     /**
      * Missing ty_ keys become null fields. Params may be changed in place, so callers must pass a
      * mutable map, and the adapters called afterwards see the shortened create time.
      */
     RoleInfo buildRoleInfo(Map<String, String> params ) {
        String userId = params.get("ty_user_id");
        String roleId = params.get("ty_role_id");
        String roleName = params.get("ty_role_name");
        String roleLevel = params.get("ty_role_level");
        String serverId = params.get("ty_server_id");
        String serverName = params.get("ty_server_name");
        String roleVip = params.get("ty_role_vip");
        String balance = params.get("ty_balance");
        String roleCreateTime = params.get("ty_role_create_time");
        // A create time in milliseconds (13 digits) is cut to its 10 digits of seconds. Params
        // without one pass as they are.
        if( roleCreateTime!=null && roleCreateTime.length()==13){
            // For example 1234567890123 becomes 1234567890. Values of any other length are kept
            // unchanged.
            roleCreateTime=roleCreateTime.substring(0,10);
            params.put("ty_role_create_time",roleCreateTime);
        }
        String partyName = params.get("ty_party_name");
        return new RoleInfo(userId, roleId, roleName, roleLevel, serverId, serverName, roleVip, balance, roleCreateTime, partyName);
    }

    /**
     * Reports only when LoginSession's extra info holds a non-empty username. Otherwise nothing is
     * tracked, though buildRoleInfo has already run and may have rewritten the create time.
     */
    public void trackRole(Context activity, Map<String, String> params,  int type) {

        RoleInfo info = buildRoleInfo(params);
        Map<String,String> extMap=LoginSession.getInstance().getExtraInfo();
        String userName = null;
        if( extMap!=null ) {
           userName= extMap.get("username");
        }
       if( !TextUtils.isEmpty(userName))
        TrackManager.getInstance().reportLevelUpdate(activity,userName,info.getUserId(),
                info.getServerId(), info.getRoleId(), info.getRoleLevel(),parentMark,String.valueOf(type));
    }

    public void upgradeRole(Activity activity, Map<String, String> params) {

        this.trackRole(activity, params, 2);

        for (IAdapter adapter : adapters) {
            adapter.updateRoleInfo(activity, 2, params);
        }
    }

    public void enterGame(Activity activity, Map<String, String> params) {

        this.trackRole(activity, params,3);

        for (IAdapter adapter : adapters) {
            adapter.updateRoleInfo(activity, 3, params);
        }
    }

    public void onActivityCreate(Activity activity) {
        // Forwarded to every adapter in list order, SplashAdapter first; the other activity
        // lifecycle methods below do the same.
        for (IAdapter adapter : adapters) {
            adapter.onCreate(activity);
        }
    }

    public void onActivityStart(Activity activity) {
        for (IAdapter adapter : adapters) {
            adapter.onStart(activity);
        }
    }

    public void onActivityRestart(Activity activity) {
        for (IAdapter adapter : adapters) {
            adapter.onRestart(activity);
        }
    }

    public void onActivityResume(Activity activity) {
        for (IAdapter adapter : adapters) {
            adapter.onResume(activity);
        }
    }

    public void onActivityPause(Activity activity) {
        for (IAdapter adapter : adapters) {
            adapter.onPause(activity);
        }
    }

    public void onActivityStop(Activity activity) {
        for (IAdapter adapter : adapters) {
            adapter.onStop(activity);
        }
    }

    public void onActivityDestroy(Activity activity) {
        for (IAdapter adapter : adapters) {
            adapter.onDestroy(activity);
        }
    }

    public void onActivityConfigurationChanged(Activity activity, Configuration config) {
        for (IAdapter adapter : adapters) {
            adapter.onConfigurationChanged(activity, config);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (IAdapter adapter : adapters) {
            adapter.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Activity activity, Intent data) {
        for (IAdapter adapter : adapters) {
            // Only the Intent is passed on; the activity is not forwarded to adapters.
            adapter.onNewIntent(data);
        }
    }

    public void init(Activity activity, TYInitParams params, TYEventSdkListener listener) {

        Log.d("LorviMex", "init");

        // The listener is stored before InitTask starts, so events raised during init have someone
        // to receive them. Tracking is then keyed with the game key and an activation is reported.
        EventDispatcher.getInstance().init(activity, listener);

        TrackManager.getInstance().initWithKey(activity,params.getGkey());

        TrackManager.getInstance().active(activity);

        // InitTask receives parentMark, so initAdapters must have run for the configured value to
        // be used. InitCallback.onResult also iterates adapters.
        new InitTask(activity,params,parentMark, new InitCallback(this,activity,params,listener)).start();
    }


    /**
     * 显示闪屏
     *
     * @param activity
     * @param listener
     */

    public void showSplash(Activity activity, TYSplashListener listener) {

        Log.d("LorviMex", "splash");

        // Same reverse order as exit. The first adapter that shows a splash stops the search, so
        // SplashAdapter shows only when no channel adapter does.
        for (int i = adapters.size() - 1; i >= 0; i--) {
            IAdapter adapter = adapters.get(i);
            if (adapter.splash(activity, listener)) {
                Log.d("TYFUSE","splash:"+adapter.getChannel());
                break;
            }
        }
    }


    /**
     * 充值
     *
     * @param activity
     * @param params
     */
    public void recharge(Activity activity, final Map<String, String> params) {

        Log.d("LorviMex", "recharge");

        // Results come back through RechargeCallback: onOrderCreated pays through the matching
        // adapters, and onError ends in a pay-unknown event.
        PaymentOrder paymentOrder = new PaymentOrder(activity,parentMark, params, new RechargeCallback(this,params,activity));
        paymentOrder.loadSdkConfig();
    }

    /**
     * Application:注册Activity生命周期回调
     * @param callback
     */
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        for (final IAdapter adapter : adapters) {
            // Adapters without an application adapter are skipped, here and in every Application
            // method below. getApplicationAdapter is called twice per adapter, so it should return
            // the same object each time.
            if(adapter.getApplicationAdapter()!=null){
                adapter.getApplicationAdapter().onApplicationRegisterActivityLifecycleCallbacks(callback);
            }
        }
    }

    /**
     * Application:注册OnProvideAssistDataListener回调
     * @param callback
     */
    public void registerOnProvideAssistDataListener(Application.OnProvideAssistDataListener callback) {
        for (final IAdapter adapter : adapters) {
            if(adapter.getApplicationAdapter()!=null){
                adapter.getApplicationAdapter().onApplicationRegisterOnProvideAssistDataListener(callback);
            }
        }
    }

    /**
     * Application:注册ComponentCallbacks回调
     * @param callback
     */
    public void registerComponentCallbacks(ComponentCallbacks callback) {
        for (final IAdapter adapter : adapters) {
            if(adapter.getApplicationAdapter()!=null){
                adapter.getApplicationAdapter().onApplicationRegisterComponentCallbacks(callback);
            }
        }
    }

    /**
     * Application:调用Application的attachBaseContext方法
     * @param context
     */
    public void attachBaseContext(Context context) {
        for (final IAdapter adapter : adapters) {
            if(adapter.getApplicationAdapter()!=null){
                adapter.getApplicationAdapter().applicationAttachBaseContext(context);
            }
        }
    }

    /**
     * Application:onApplicationCreate
     * @param application
     */
    public void onApplicationCreate(Application application) {
        for (final IAdapter adapter : adapters) {
            if(adapter.getApplicationAdapter()!=null){
                adapter.getApplicationAdapter().onApplicationCreate(application);
            }
        }
    }

    /**
     * Application:onApplicationLowMemory
     */
    public void onApplicationLowMemory() {
        for (final IAdapter adapter : adapters) {
            if(adapter.getApplicationAdapter()!=null){
                adapter.getApplicationAdapter().onApplicationLowMemory();
            }
        }
    }

    /**
     * Application:onApplicationTrimMemory
     * @param level
     */
    public void onApplicationTrimMemory(int level) {
        for (final IAdapter adapter : adapters) {
            if(adapter.getApplicationAdapter()!=null){
                adapter.getApplicationAdapter().onApplicationTrimMemory(level);
            }
        }
    }

    /**
     * Application:onApplicationTerminate
     */
    public void onApplicationTerminate() {
        for (final IAdapter adapter : adapters) {
            if(adapter.getApplicationAdapter()!=null){
                adapter.getApplicationAdapter().onApplicationTerminate();
            }
        }
    }

    /**
     * Application:onApplicationConfigurationChanged
     * @param newConfig
     */
    public void onApplicationConfigurationChanged(Configuration newConfig) {
        for (final IAdapter adapter : adapters) {
            if(adapter.getApplicationAdapter()!=null){
                adapter.getApplicationAdapter().onApplicationConfigurationChanged(newConfig);
            }
        }
    }

    /**
     * Application:unregisterActivityLifecycleCallbacks
     * @param callback
     */
    public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        for (final IAdapter adapter : adapters) {
            if(adapter.getApplicationAdapter()!=null){
                adapter.getApplicationAdapter().onApplicationUnregisterActivityLifecycleCallbacks(callback);
            }
        }
    }

    /**
     * Application:unregisterOnProvideAssistDataListener
     * @param callback
     */
    public void unregisterOnProvideAssistDataListener(Application.OnProvideAssistDataListener callback) {
        for (final IAdapter adapter : adapters) {
            if(adapter.getApplicationAdapter()!=null){
                adapter.getApplicationAdapter().onApplicationUnregisterOnProvideAssistDataListener(callback);
            }
        }
    }

    /**
     * Application:unregisterComponentCallbacks
     * @param callback
     */
    public void unregisterComponentCallbacks(ComponentCallbacks callback) {
        for (final IAdapter adapter : adapters) {
            if(adapter.getApplicationAdapter()!=null){
                adapter.getApplicationAdapter().onApplicationUnregisterComponentCallbacks(callback);
            }
        }
    }

    //初始化渠道渠道的实例
    public void initAdapters(Context context) {
        loadConfig(context);
        try {
            // On the first call a load failure leaves adapters null. The next step turns that into
            // an empty list, so only SplashAdapter remains.
            this.adapters = AdapterLoader.getInstance().loadAdapters(adapterNames);
        } catch (AdapterException e) {
            e.printStackTrace();
        }
        if (this.adapters == null) {
            this.adapters = new ArrayList<>();
        }

        // Index 0 puts SplashAdapter first for forward loops and last for the reverse loops in
        // exit and showSplash.
        adapters.add(0,new SplashAdapter());
    }


}
