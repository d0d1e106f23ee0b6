/*
 * Base class for a channel adapter that combines the activity, pay, SDK and user contracts. init
 * must run first: it takes the shared EventDispatcher and the application context and reads
 * channelMark from the tyfuse.json asset. The protected helpers then turn channel outcomes into
 * dispatcher events, and paySuccess with an order map also reports the payment through
 * TrackManager. Until init has run, no dispatcher event is sent.
 */
package com.lorvimex.tianyu.fuse.adapter;

import android.app.Activity;
import android.content.Context;

import com.lorvimex.tianyu.TYEventSdkListener;
import com.lorvimex.tianyu.fuse.EventDispatcher;
import com.lorvimex.tianyu.fuse.LoginSession;
import com.lorvimex.tianyu.fuse.SdkConfig;
import com.lorvimex.tianyu.fuse.data.ApiClient;
import com.lorvimex.tianyu.fuse.track.TrackManager;
import com.lorvimex.tianyu.fuse.util.AppUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class IAdapter implements IActivityAdapter, IPayAdapter, ISdkAdapter, IUserAdapter {

    /**
     * 渠道标识（读取自tyfuse.json）
     */
    protected String channelMark = "1";

    /**
     * 事件消息回调
     */
    private EventDispatcher proxy;

    /**
     * 上下文
     */
    private Context context;

    /**
     * Supplies the application-level hook object for this channel.
     */
    public abstract IApplicationAdapter getApplicationAdapter();

    /**
     * 渠道名称
     * @return 渠道字符串
     */
    public abstract String getChannel();

    /**
     * 渠道初始化
     * @param activity activity
     * @param params params
     */
    @Override
    public void init(Activity activity, Map<String, Object> params, TYEventSdkListener listener) {
        // The dispatcher is taken before the asset is read, so events still flow if the JSON
        // cannot be parsed.
        proxy = EventDispatcher.getInstance();
        context = activity.getApplicationContext();
        String str = AppUtil.readAssetText(activity,"tyfuse.json");
        try {
            JSONObject jsonObject = new JSONObject(str);
            // optString gives an empty string when the key is absent; on a parse error the field
            // keeps its default of "1".
            channelMark = jsonObject.optString("channelMark");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付接口提交结果
     * @param url 提交地址
     * @param tradeNo 订单号
     * @param zoneId 服务器
     * @param amount 金额
     * @param orderMoney 订单金额
     * @param extParams 扩展参数
     */
    protected void goPayResult(String url, String tradeNo, String zoneId, String amount, String orderMoney, Map<String, Object> extParams){

        // The caller's map is filled in place with the amount, zone, trade number and order money,
        // overwriting any entries already under those keys.
        extParams.put("amt", amount);
        extParams.put("zoneid", zoneId);
        extParams.put("trade_no", tradeNo);
        extParams.put("order_money", orderMoney);

        // Sent asynchronously with signRequired false and SdkConfig.gameKey as the secret;
        // PayOrderCallback reports the outcome through payFail or the string form of paySuccess.
        ApiClient.getInstance().post(url, extParams, null).enqueue(new PayOrderCallback(this, false, SdkConfig.gameKey));
    }

    /**
     * 支付成功通知
     *
     * @param result 结果内容
     */
    void paySuccess(String result) {
        if (proxy != null) {
            proxy.sendPaySuccess(result);
        }
    }

    /**
     * 支付结果未知
     */
    protected void payUnknown(String error) {
        // Sends the same pay-error event as payFail.
        if (proxy != null) {
            proxy.sendPayError(error);
        }
    }

    /**
     * 初始化成功
     * @param result 返回描述内容
     */
    protected void initSuccess(String result) {
        if (proxy != null) {
            proxy.sendInitSuccess(result);
        }
    }

    /**
     * 初始化失败
     *
     * @param result 返回描述内容
     */
    protected void initFail(String result) {
        if (proxy != null) {
            proxy.sendInitFail(result);
        }
    }


    /**
     * 支付失败
     */
    protected void payFail(String error) {
        if (proxy != null) {
            proxy.sendPayError(error);
        }
    }

    /**
     * 第三方退出登录事件
     */
    protected void logoutForChannel() {
        if (proxy != null) {
            proxy.sendCloseEvent();
        }
    }

    /**
     * 第三方登录事件
     *
     * @param info info
     */
    protected void loginForChannel(Map<String, String> info) {
        // The user fields are cached in LoginSession even when no dispatcher is set, before they
        // go to loginWithPlatform along with getChannel's value.
        LoginSession.getInstance().setUserInfo(info);
        if (proxy != null) {
            proxy.loginWithPlatform(info, getChannel());
        }
    }

    /**
     * 第三方登录失败
     *
     * @param error error
     */
    protected void loginFailForChannel(String error) {
        if (proxy != null) {
            proxy.sendLoginError(error);
        }
    }

    /**
     * 用户游戏支付成功
     * @param orderMap 成功的源头订单
     */
    protected void paySuccess(Map<String, String> orderMap) {
        String userName = orderMap.get("ty_user_name");
        String userId = orderMap.get("ty_user_id");
        String zoneId = orderMap.get("ty_server_id");
        String roleId = orderMap.get("ty_role_id");
        String tradeNo = orderMap.get("ty_trade_no");
        // ty_amount is parsed as a double and divided by 100, e.g. "1250" gives "12.5" and "100"
        // gives "1.0"; a missing or non-numeric value throws before anything is tracked.
        String amount = String.valueOf(Double.valueOf(orderMap.get("ty_amount"))/100);

        trackPay(context, userName, userId, zoneId, roleId, tradeNo, amount);

        if (proxy != null) {
            // Listeners receive the trade number as the success result.
            proxy.sendPaySuccess(tradeNo);
        }
    }

    /**
     * 上报支付充值
     */
    protected void trackPay(Context context, String userName, String userId, String zoneId, String roleId, String tradeNo, String amount) {
        // getChannel is passed for both of the last two arguments.
        TrackManager.getInstance().reportPay(context, userName, userId, zoneId, roleId, tradeNo, amount, getChannel(), getChannel());
    }

    /**
     * 退出成功
     */
    protected void exitSuccess() {
        if (proxy != null) {
            proxy.sendExitSuccess();
        }
    }

    protected void exitFail() {
        if (proxy != null) {
            proxy.sendExitFail();
        }
    }
}
