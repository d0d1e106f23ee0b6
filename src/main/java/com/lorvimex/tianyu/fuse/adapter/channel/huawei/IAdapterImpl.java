/*
 * Implements the fuse adapter for the Huawei channel on top of the HMS agent. init reads the app
 * id and merchant id from manifest meta-data and reports success or failure. The activity
 * lifecycle connects once, checks for updates and toggles the game float window. Payment takes two
 * calls in order: getExtraParams builds a PayReq, keeps it in mPayReq and returns its sign map,
 * then pay adds the server sign and order number to that same request and submits it. Login, role
 * updates and the exit dialog report their results back through the base class callbacks.
 */
package com.lorvimex.tianyu.fuse.adapter.channel.huawei;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.game.handler.SaveInfoHandler;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.lorvimex.tianyu.TYEventSdkListener;
import com.lorvimex.tianyu.TYSplashListener;
import com.lorvimex.tianyu.fuse.adapter.IAdapter;
import com.lorvimex.tianyu.fuse.adapter.IApplicationAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IAdapterImpl extends IAdapter {
	/**
	 * Built by getExtraParams and completed by pay; pay dereferences it, so getExtraParams must
	 * run before pay on this instance.
	 */
	private PayReq mPayReq;
	/**
	 * Set as soon as onCreate issues its connect, not when the callback arrives, so later onCreate
	 * calls on this instance skip both the connect and the update check.
	 */
	private boolean hasConnect = false;

	private static final String TAG = "TYFUSE.HW";
	/**
	 * One instance per adapter, returned by getApplicationAdapter.
	 */
	private HWApplication hwApplication = new HWApplication();
	/**
	 * The meta-data value, or the default given in init when the key is absent; copied into every
	 * PayReq.
	 */
	private String merchantName;
	/**
	 * appId and cpId hold the text after '=' in the HMS meta-data values; they are filled only by
	 * a successful init and copied into every PayReq.
	 */
	private String appId;
	private String cpId;

	void showLog(String str) {
		if (str != null)
			Log.i(TAG, str);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig) {

	}

	@Override
	public void init(Activity activity, Map<String, Object> initMap, TYEventSdkListener listener) {
		super.init(activity, initMap, listener);
		// This connect only logs its result and does not set hasConnect, so onCreate still
		// connects again.
		HMSAgent.connect(activity, new ConnectHandler() {

			@Override
			public void onConnect(int rst) {
				showLog("HMS connect end 2:" + rst);
			}
		});
		String appid = Utils.getMetaData(activity, "com.huawei.hms.client.appid", "");
		String cpid = Utils.getMetaData(activity, "com.huawei.hms.client.cpid", "");
		merchantName = Utils.getMetaData(activity, "hw_merchantName", "Example Merchant");
		// A missing key falls back to the empty default, which reports init failure instead of
		// reaching the split below.
		if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(cpid)) {
			initFail("加载数据失败");
		} else {
			// Takes the text after the first '=': a value of x=abc gives abc, so each value must
			// contain '='.
			appId = appid.split("=")[1];
			cpId = cpid.split("=")[1];
			initSuccess("成功");
		}
	}

	@Override
	public void onCreate(final Activity activity) {
		if (!hasConnect) {
			HMSAgent.connect(activity, new ConnectHandler() {

				@Override
				public void onConnect(int rst) {
					showLog("HMS connect end:" + rst);
					// The update check is started from the connect callback, so it always follows
					// the connection attempt.
					HMSAgent.checkUpdate(activity, new CheckUpdateHandler() {

						@Override
						public void onResult(int rst) {
							showLog("check app update rst:" + rst);
						}
					});
				}
			});
			hasConnect = true;
		}
	}

	@Override
	public void onDestroy(Activity activity) {

	}

	@Override
	public void onPause(Activity activity) {
		// The float window is hidden while the activity is paused and shown again by onResume.
		HMSAgent.Game.hideFloatWindow(activity);
	}

	@Override
	public void onResume(Activity activity) {
		HMSAgent.Game.showFloatWindow(activity);
	}

	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public void onStop(Activity activity) {

	}

	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void onNewIntent(Intent newIntent) {

	}

	private PayReq createPayReq(String orderNo, float totalAmount, String productName, String productDesc, String extReserved) {
		PayReq payReq = new PayReq();
		// The amount is formatted with two decimals: 6.0f becomes 6.00.
		String amount = String .format("%.2f", totalAmount);
		payReq.productName = productName;
		payReq.productDesc = productDesc;
		payReq.merchantId = cpId;
		payReq.applicationID = appId;
		payReq.amount = amount;//订单总价格
		payReq.requestId = orderNo;//订单号
		// Country, currency, channel, URL version and service catalog are fixed for every request;
		// only the ids, names, amount, order number and extReserved vary.
		payReq.country = "CN";
		payReq.currency = "CNY";
		payReq.sdkChannel = 3;

		payReq.urlVer = "2";
		payReq.merchantName = merchantName;
		payReq.serviceCatalog = "X6";
		payReq.extReserved = extReserved;
		return payReq;
	}

	private Map<String, Object> createExtra(String orderNo, float totalAmount, String productName, String productDesc, String extReserved) {
		// The amount is divided by 100 before formatting: a ty_amount of 600 gives 6.0, then the
		// string 6.00. The request is kept in mPayReq, and the map built from it by PaySignUtil is
		// returned.
		mPayReq = createPayReq(orderNo, totalAmount/100, productName, productDesc, extReserved);
		return PaySignUtil.getMapForSign(mPayReq);
	}

	@Override
	public Map<String, Object> getExtraParams(final Map<String, String> payMap) {
		String amount = payMap.get("ty_amount");
		String productName = payMap.get("ty_product_name");
		String productDesc = payMap.get("ty_product_name");
		String extrainfo = payMap.get("ty_extrainfo");
		// The order number is empty here because pay later replaces requestId with ty_trade_no.
		// Float.valueOf throws on a null or non-numeric ty_amount.
		return createExtra("", Float.valueOf(amount), productName, productDesc, extrainfo);
	}

	@Override
	public void pay(final Activity activity, final Map<String, String> payMap) {
		showLog("game pay:");
		String jsonStr = payMap.get("ty_pay_params");
		String orderNo = payMap.get("ty_trade_no");
		// Both the JSON params and the trade number are required; without either, payFail is
		// reported and nothing is sent.
		if(TextUtils.isEmpty(jsonStr) || TextUtils.isEmpty(orderNo)) {
			payFail("加载支付数据失败");
			return ;
		}
		String sign = "";
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// If the JSON cannot be parsed or has no cpSign, sign stays empty and the request is
			// still submitted.
			sign = jsonObject.optString("cpSign", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// The sign arrives URL-encoded; decoding restores percent-encoded characters such as +
			// and / before the sign is placed on the request.
			mPayReq.sign =  URLDecoder.decode(sign,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 
		// Replaces the empty requestId set by getExtraParams with the real order number.
		mPayReq.requestId = orderNo;
		HMSAgent.Pay.pay (mPayReq, new PayHandler() {

			@Override
			public void onResult(int retCode, PayResultInfo payInfo) {
				showLog("pay: onResult:code = " + retCode);
				// Only code 0 with a non-null result counts as success. The three listed codes
				// report an unknown result, and any other code reports failure.
				if (retCode == 0 && payInfo != null) {
					paySuccess(payMap);
				} else if (retCode == -1005
						|| retCode == 30002
						|| retCode == 30005) {
					payUnknown("支付未知");
				} else {
					payFail("支付失败");
				}
			}
		});
	}

	@Override
	public boolean splash(Activity activity, TYSplashListener listener) {
		return false;
	}

	@Override
	public boolean exit(final Activity activity) {
		// The dialog is built on the UI thread. exit returns true at once, and the user's choice
		// arrives later through exitSuccess or exitFail. Because the dialog cannot be cancelled,
		// one of the two buttons always decides.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle("退出游戏").setMessage("确认退出请点击确定按钮...").setCancelable(false)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						exitFail();
					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						exitSuccess();
					}
				});
				builder.show();
			} 
		});
		return true;
	}

	@Override
	public void login(final Activity activity) {
		showLog("game login: begin");
		HMSAgent.Game.login(new LoginHandler() {
			@Override
			public void onResult(int retCode, GameUserData userData) {
				if (retCode == 0 && userData != null) {//登录成功
					showLog("game login: onResult: retCode=" + retCode
							+ "  user=" + userData.getDisplayName() + "|"
							+ userData.getPlayerId() + "|"
							+ userData.getIsAuth() + "|"
							+ userData.getPlayerLevel());

					// A successful login whose getIsAuth is not 1 sends neither loginForChannel
					// nor a failure callback.
					if (userData.getIsAuth() == 1) {
						// loginForChannel receives openId, accessToken, platform, ts, displayName
						// and playerLevel, with the level converted to a string.
						Map<String, String> map = new HashMap<String, String>();
						map.put("openId", userData.getPlayerId());
						map.put("accessToken", userData.getGameAuthSign());
						map.put("platform", getChannel());
						map.put("ts", userData.getTs());
						map.put("displayName", userData.getDisplayName());
						map.put("playerLevel", userData.getPlayerLevel() + "");
						loginForChannel(map);
					} 
				} else {//登录失败
					showLog("game login: onResult: retCode=" + retCode);
					loginFailForChannel("登陆失败");
				}
			}

			@Override
			public void onChange() {
				// A change of account is reported to the fuse layer as a logout.
				showLog("game login: login changed!");
				logoutForChannel();
			}

		}, 1);
	}

	@Override
	public void logout(Activity activity) {

	}

	/**
	 * Maps role data onto the GamePlayerInfo fields; the save result is only logged.
	 */
	private void savePlayerInfo(String zoneName, String level, String roleName, String party) {
		showLog("game savePlayerInfo: begin");
		GamePlayerInfo gpi = new GamePlayerInfo();
		gpi.area = zoneName;// 服务器名
		gpi.rank = level;// 角色等级
		gpi.role = roleName;// 角色名
		gpi.sociaty = party;// 帮派名称
		HMSAgent.Game.savePlayerInfo(gpi, new SaveInfoHandler() {

			@Override
			public void onResult(int retCode) {
				showLog("game savePlayerInfo: onResult=" + retCode);

			}
		});

	}

	@Override
	public void updateRoleInfo(Activity activity, int type, Map<String, String> roleMap) {
		showLog("game updateRoleInfo:" + type);
		String roleId = roleMap.get("ty_role_id");
		String roleName = roleMap.get("ty_role_name");
		String roleLevel = roleMap.get("ty_role_level");
		String serverId = roleMap.get("ty_server_id");
		String serverName = roleMap.get("ty_server_name");
		// Server name, level and role name go to savePlayerInfo with an empty guild name, whatever
		// the type.
		savePlayerInfo(serverName, roleLevel, roleName, "");
	}

	@Override
	public IApplicationAdapter getApplicationAdapter() {
		return hwApplication;
	}

	@Override
	public String getChannel() {
		return "huawei";
	}

}
