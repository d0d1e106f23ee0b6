/*
 * Turns SDK outcomes (init, login, logout, exit, pay) into listener events carrying string extras
 * such as ty_msg or ty_order_id. init must run first: it stores the static application context and
 * the listener that EventTask reads later. Delayed sends post an EventTask to FuseManager's
 * main-thread Handler. Platform login posts a signed request whose LoginCallback reports back
 * through sendLoginResult.
 */
package com.lorvimex.tianyu.fuse;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;

import com.lorvimex.tianyu.TYEventSdkListener;
import com.lorvimex.tianyu.fuse.data.ApiClient;
import com.lorvimex.tianyu.fuse.data.ParamBuilder;

import java.util.Map;

import org.json.JSONObject;

/**
 * Delivers numbered events with a Bundle to the game listener, mostly delayed on the main thread.
 * The codes are TYEventSdkListener's EVENT_ constants.
 */
public class EventDispatcher {

    private EventDispatcher() {
    }

    private static EventDispatcher instance;

    /**
     * Lazily creates the shared dispatcher. The second check inside the class lock stops two
     * threads from each creating one.
     */
    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * The application context is kept rather than the passed context, and it is static so
     * LoginCallback can read it when it reports a login. The listener replaces any earlier one.
     */
    public void init(Context context, TYEventSdkListener listener) {

        EventDispatcher.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    static Context appContext;

    /**
     * Floor for every delayed send: shorter delays are raised to it, so no delayed event arrives
     * sooner than 500 ms after posting.
     */
    private static final long DEFAULT_DELAY = 500L;

    public void sendInitSuccess(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("ty_msg", message);
        dispatchDelayedEvent(TYEventSdkListener.EVENT_INIT_SUCCESS, bundle, DEFAULT_DELAY);
    }

    TYEventSdkListener listener;

    /**
     * Delivers at once on the caller's thread and returns whether a listener received the event;
     * with no listener the event is dropped.
     */
    boolean dispatchEvent(int code, Bundle bundle) {
        boolean value = false;
        if (listener != null) {
            listener.event(code, bundle);
            value = true;
        }
        return value;
    }

    /**
     * Clamps the delay, then posts: 200 becomes 500 while 800 stays 800. It returns true even with
     * no listener, because EventTask checks the listener only when it runs.
     */
    boolean dispatchDelayedEvent(int code, Bundle bundle, long delayMillis) {
        if (delayMillis < DEFAULT_DELAY) {
            delayMillis = DEFAULT_DELAY;
        }
        final FuseManager manager = FuseManager.getInstance();
        final Handler handler = manager.getHandler();
        handler.postDelayed(new EventTask(this, code, bundle), delayMillis);
        return true;
    }

    /**
     * openId, accessToken and platform are read out as separate request fields. The whole map is
     * also sent as JSON, Base64-encoded without line breaks from the default-charset bytes. The
     * reply goes to LoginCallback, built with SdkConfig.gameKey and the platform mark.
     */
    public void loginWithPlatform(Map<String, String> params, String platformMark) {

        String openId = params.get("openId");
        String accessToken = params.get("accessToken");
        String platform = params.get("platform");
        String jsonParams = new JSONObject(params).toString();
        if (null == jsonParams) {
            jsonParams = "[]";
        }
        String encodedParams = new String(Base64.encode(jsonParams.getBytes(), Base64.NO_WRAP));
        Map<String, Object> loginParams = ParamBuilder.buildLoginParams(SdkConfig.appId, openId, accessToken, platformMark, platform, SdkConfig.channelMark, encodedParams);
        ApiClient.getInstance().postSigned("https://api.sdk-platform.example/user/platform/user", SdkConfig.gameKey, loginParams, null)
                .enqueue(new LoginCallback(this, SdkConfig.gameKey, platformMark));
    }

    /**
     * The token picks the bundle. A null or empty token marks a failure and carries only ty_msg.
     * Otherwise the bundle carries the user id, name and token under ty_user_id, ty_user_name and
     * ty_user_toke. Both cases arrive after 800 ms.
     */
    boolean sendLoginResult(int code, String userId, String username, String accessToken, String message) {
        Bundle bundle = new Bundle();
        if (accessToken == null || "".equals(accessToken)) {
            bundle.putString("ty_msg", message);
        } else {
            bundle.putString("ty_user_id", userId);
            bundle.putString("ty_user_name", username);
            bundle.putString("ty_user_toke", accessToken);
        }
        return dispatchDelayedEvent(code, bundle, 800L);
    }

    boolean sendLogoutEvent(Activity activity) {
        // The logout event carries no bundle.
        dispatchDelayedEvent(TYEventSdkListener.EVENT_LOGOUT, null, DEFAULT_DELAY);
        return true;
    }

    /**
     * Posts only when a listener is set at call time, and the return says whether it posted. The
     * event carries no bundle.
     */
    boolean dispatchEventIfListener(Activity activity, int code) {
        if (listener != null) {
            dispatchDelayedEvent(code, null, DEFAULT_DELAY);
            return true;
        }
        return false;
    }

    /**
     * 关闭SDK
     */
    public void sendCloseEvent() {
        // Closing reuses the logout path, so the listener sees EVENT_LOGOUT with a null bundle.
        sendLogoutEvent(null);
    }

    public void sendInitFail(String error) {
        Bundle bundle = new Bundle();
        bundle.putString("ty_msg", error);
        dispatchDelayedEvent(TYEventSdkListener.EVENT_INIT_FAIL, bundle, DEFAULT_DELAY);
    }

    /**
     * Exit outcomes are posted only if a listener exists when this is called, and carry no bundle.
     */
    public void sendExitSuccess() {
        dispatchEventIfListener(null, TYEventSdkListener.EVENT_EXIT_SUCCESS);
    }

    public void sendLoginError(String error) {
        // The empty token sends this through sendLoginResult's failure branch, so only ty_msg is
        // set and the event waits 800 ms.
        sendLoginResult(TYEventSdkListener.EVENT_LOGIN_FAIL, "", "", "", error);
    }

    public void sendExitFail() {
        dispatchEventIfListener(null, TYEventSdkListener.EVENT_EXIT_FAIL);
    }

    public void sendPayError(String error) {
        Bundle bundle = new Bundle();
        bundle.putString("ty_msg", error);
        // Pay errors use the pay-unknown code, not a failure code, with the message in ty_msg.
        dispatchDelayedEvent(TYEventSdkListener.EVENT_PAY_UNKNOWN, bundle, DEFAULT_DELAY);
    }

    public void sendPaySuccess(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("ty_order_id", orderId);
        dispatchDelayedEvent(TYEventSdkListener.EVENT_PAY_SUCCESS, bundle, DEFAULT_DELAY);
    }


}
