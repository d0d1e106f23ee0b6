/*
 * Connects the game-facing Platform calls to the LorviMex SDK. initPlatform shows the splash, then
 * initialises LorviMex with one event listener that receives every later result. Login, pay and
 * exit calls first store their SQResultListener in a field and then trigger LorviMex, and the
 * event listener picks that field by event code. A login success keeps the user id and name for
 * later pay requests and sends the token to requestManager for verification before the login
 * listener hears of success. Role and lifecycle hooks hand their data to LorviMex.
 */
package com.belvazo.msdk.api.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belvazo.msdk.BelvaZoCore;
import com.belvazo.msdk.api.InitBean;
import com.belvazo.msdk.api.MRequestCallBack;
import com.belvazo.msdk.api.SQResultListener;
import com.belvazo.msdk.utils.ZipString;
import com.lorvimex.tianyu.TYEventSdkListener;
import com.lorvimex.tianyu.LorviMex;
import com.lorvimex.tianyu.TYInitParams;
import com.lorvimex.tianyu.TYSplashListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapts the TianYu SDK to Platform. Every LorviMex result arrives through one event callback keyed
 * by an int code. A login is reported only after its token passes the 37 check in loginTo37.
 */
public class TianYu extends Platform {

	/**
	 * Each field is replaced on every login, pay or exit call and read later from the event
	 * callback, so only the latest caller is notified; each stays null until its first such call.
	 */
	private SQResultListener mLoginListener, mPayListener, mExitListener;

	/**
	 * Set only by a login success event; payPlatform sends them as the payer's name and id, so a
	 * pay before any login sends null values.
	 */
	private String mTYUserName, mTYUserId;

	private String TAG = "\u5929\u7440";

	public TianYu(Context context, InitBean initBean,
			SQResultListener onSQInitListener) {
		super(context, initBean, onSQInitListener);
	}

	/**
	 * Every log line carries the TAG prefix and an arrow before going to BelvaZoCore.sendLog.
	 */
	private void sendLog(String string) {
		BelvaZoCore.sendLog(TAG + "->" + string);
	}

	@Override
	protected void initPlatform() {
		// The context must be an Activity, or this cast throws ClassCastException.
		final Activity activity = (Activity) context;

		// Initialisation starts only when the splash screen finishes, so the splash always comes
		// before LorviMex.init.
		LorviMex.splash(activity, new TYSplashListener() {

			@Override
			public void finish() {
				sendLog("闪屏结束！");

				sendLog("开始初始化！");

				sendLog("渠道的appid=" + init.getAppid());

				// The paykey is passed through ZipString.zipString2Json and given as the third
				// TYInitParams argument, next to the raw appid and appkey.
				TYInitParams params = new TYInitParams(init.getAppid(),
						init.getAppkey(), ZipString.zipString2Json(init
								.getPaykey()));

				// 初始化-登录-充值
				LorviMex.init((Activity) Platform.context, params,
						new TYEventSdkListener() {
							@Override
							public void event(int type, Bundle bundle) {
								// Declared before the switch because all case labels share one
								// scope; only the login success case assigns it.
								String token;
								// Any other code falls through with no action.
								switch (type) {
								// 初始化回调
								case TYEventSdkListener.EVENT_INIT_SUCCESS:
									sendLog("初始化成功！");
									// With no init listener set, the result is only logged.
									if (initListener != null) {
										initListener.onSuccess(new Bundle());
									} else {
										sendLog("cp为设置初始化回调！");
									}
									break;
								case TYEventSdkListener.EVENT_INIT_FAIL:
									sendLog("初始化失败！");
									if (initListener != null) {
										// The failure paths in this class use 203 as the error
										// code.
										initListener.onFailture(203,
												"初始化失败！");
									} else {
										sendLog("cp为设置初始化回调！");
									}
									break;
								// 登录回调
								case TYEventSdkListener.EVENT_LOGIN_SUCCESS:
									sendLog("登录成功！");
									// The id and name read here are the ones payPlatform later
									// puts into each recharge request.
									mTYUserId = bundle
											.getString("ty_user_id");
									mTYUserName = bundle
											.getString("ty_user_name");
									token = bundle
											.getString("ty_user_toke");

									sendLog("mTYUserId:" + mTYUserId
											+ "\nmTYUserName:" + mTYUserName);

									// Success is not reported here; the login listener hears only
									// from the verification callbacks inside loginTo37.
									loginTo37(token, mLoginListener);
									break;
								case TYEventSdkListener.EVENT_LOGIN_FAIL:
									String loginFailedMsg = bundle
											.getString("ty_msg");
									sendLog("登录失败！" + loginFailedMsg);
									mLoginListener.onFailture(203, "登录失败！");
									break;
								// 充值回调
								case TYEventSdkListener.EVENT_PAY_SUCCESS:
									sendLog("支付成功！");
									mPayListener.onSuccess(new Bundle());
									break;
								case TYEventSdkListener.EVENT_PAY_FAIL:
									String payFailureMsg = bundle
											.getString("ty_msg");
									sendLog("支付失败！" + payFailureMsg);
									mPayListener.onFailture(203, "支付失败！");
									break;
								// A pay with an unknown outcome is reported to the pay listener as
								// a failure.
								case TYEventSdkListener.EVENT_PAY_UNKNOWN:
									String payMsg = bundle.getString("ty_msg");
									sendLog("支付结果未知：" + payMsg);
									mPayListener.onFailture(203,
											"支付接口未知！");
									break;
								// 退出游戏
								case TYEventSdkListener.EVENT_EXIT_SUCCESS:
									sendLog("退出成功！");
									mExitListener.onSuccess(new Bundle());
									// Ends the process as soon as the exit listener's onSuccess
									// returns.
									System.exit(0);
									break;
								case TYEventSdkListener.EVENT_EXIT_FAIL:
									mExitListener.onFailture(203,
											"退出失败！");
									break;
								// 游戏更新回调
								case TYEventSdkListener.EVENT_UPDATE:
									sendLog("游戏更新回调");
									break;
								
								case TYEventSdkListener.EVENT_LOGOUT:
									sendLog("退出账号！");
									// back2GameListener is inherited from Platform.
									back2GameListener.onSuccess(new Bundle());
									break;
								}
							}
						});
			}
		});
	}

	@Override
	protected void loginPlatform(SQResultListener onSQLoginListener) {
		mLoginListener = onSQLoginListener;
		// Clears the inherited upingData25g flag before each new login starts.
		upingData25g = false;
		LorviMex.login((Activity) context);
	}

	@Override
	public void changeAccount(Context context,
			final SQResultListener onSQLogoutListener) {
		super.changeAccount(context, onSQLogoutListener);
		// Reuses the login flow, so the logout listener becomes mLoginListener and gets the new
		// login's result.
		loginPlatform(onSQLogoutListener);

	}

	@Override
	public void setBackToGameLoginListener(SQResultListener backLogin) {
		super.setBackToGameLoginListener(backLogin);
	}

	@Override
	public void setSwitchAccountListener(SQResultListener switchLogin) {
		super.setSwitchAccountListener(switchLogin);
	}

	@Override
	protected void payPlatform(final Context context, final String doid,
			final String dpt, final String dcn, final String dsid,
			final String dsname, final String dext, final String drid,
			final String drname, final int drlevel, final float dmoney,
			final int dradio, final String moid, String data,
			SQResultListener onSQPayListener) {
		mPayListener = onSQPayListener;

		// Posting to the main looper makes LorviMex.recharge run on the UI thread whatever thread
		// calls this.
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("ty_user_name", mTYUserName);
				params.put("ty_user_id", mTYUserId);
				// Yuan becomes whole cents and truncates toward zero: 6.5 gives "650", 0.015 gives
				// "1".
				params.put("ty_amount", String.valueOf((int) (dmoney * 100)));
				params.put("ty_order_num", moid); // 订单id
				// The same moid is sent as both the order number and the extra info.
				params.put("ty_extrainfo", moid);
				params.put("ty_product_id", ""); // 商品id
				params.put("ty_product_name", dpt); // 商品名称
				params.put("ty_role_id", drid);
				params.put("ty_role_name", drname);
				params.put("ty_server_id", dsid);
				params.put("ty_server_name", dsname);
				// Uses the context parameter of payPlatform, not the Platform field.
				LorviMex.recharge((Activity) context, params);
			}
		});
	}

	@Override
	public void logout(Context context,
			SQResultListener logoutResultListener) {
		super.logout(context, logoutResultListener);
		sendLog("sq logout");
		// The listener is set before LorviMex.exit so that events 8 and 9 can reach it.
		mExitListener = logoutResultListener;
		// A success event from this exit ends the process through System.exit in the event
		// handler.
		LorviMex.exit((Activity) context);
	}

	@Override
	public void creatRoleInfo(HashMap<String, String> roleInfo) {
		super.creatRoleInfo(roleInfo);
		// Role creation maps to createRole, role submit to enterServer and upgrade to levelUp,
		// each with the same key mapping.
		LorviMex.createRole((Activity) context, getRoleInfo(roleInfo));
	}

	@Override
	public void submitRoleInfo(HashMap<String, String> roleInfo) {
		super.submitRoleInfo(roleInfo);
		LorviMex.enterServer((Activity) context, getRoleInfo(roleInfo));
	}

	@Override
	public void upgradeRoleInfo(HashMap<String, String> roleInfo) {
		super.upgradeRoleInfo(roleInfo);
		LorviMex.levelUp((Activity) context, getRoleInfo(roleInfo));
	}

	/**
	 * Copies the game's role keys to LorviMex keys; a missing source key gives a null value,
	 * except the creation time.
	 */
	private Map<String, String> getRoleInfo(HashMap<String, String> roleInfo) {
		Map<String, String> params = new HashMap<String, String>();
        params.put("ty_role_id", roleInfo.get("roleId"));
        params.put("ty_role_name", roleInfo.get("roleName"));
        params.put("ty_role_level", roleInfo.get("roleLevel"));
        params.put("ty_server_id", roleInfo.get("serverId"));
        params.put("ty_server_name", roleInfo.get("serverName"));
        params.put("ty_role_vip", roleInfo.get("vipLevel"));
        params.put("ty_balance", roleInfo.get("balance"));
        // TextUtils.isEmpty is true for both null and "", so either gives "0".
        params.put("ty_role_create_time", TextUtils.isEmpty(roleInfo.get("roleCTime"))? "0" : roleInfo.get("roleCTime"));
        params.put("ty_party_name", roleInfo.get("partyName"));
		return params;
	}

	@Override
	public void onResume() {
		// Unlike the other lifecycle hooks, resume is not passed to LorviMex.
		super.onResume();
	}

	/**
	 * Each lifecycle hook below forwards to LorviMex before calling the base class.
	 */
	@Override
	public void onPause() {
		LorviMex.onPause((Activity) context);
		super.onPause();
	}

	@Override
	public void onStop() {
		LorviMex.onStop((Activity) context);
		super.onStop();
	}

	@Override
	public void onStart() {
		LorviMex.onStart((Activity) context);
		super.onStart();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LorviMex.onActivityResult((Activity) context, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		LorviMex.onNewIntent((Activity) context, intent);
		super.onNewIntent(intent);
	}

	@Override
	public void onDestroy() {
		LorviMex.onDestroy((Activity) context);
		super.onDestroy();
	}

	@Override
	public void onRestart() {
		LorviMex.onRestart((Activity) context);
		super.onRestart();
	}

	/**
	 * 登陆到37接口进行验签
	 */
	private void loginTo37(final String ptoken,
			final SQResultListener tokenCallback) {
		// The verification request is started from the main looper.
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				// 实际调用37验证接口过程
				sendLog("调用37验签token");
				HashMap<String, String> map = new HashMap<String, String>();
				// Builds a body of app id, a fixed "tianyu" platform tag and the LorviMex token,
				// which mapToJson turns into JSON.
				map.put("app_id", init.getAppid());
				map.put("platform", "tianyu");
				map.put("access_token", ptoken);
				String pdata = mapToJson(map);

				requestManager.verifyTokenRequst(pdata, "token",
						new MRequestCallBack() {

							@Override
							public void onRequestSuccess(String content) {
								sendLog("验签 onRequestSuccess");
								// Passes the raw response and the listener given to loginTo37 on
								// to loginSuccessCallBack.
								loginSuccessCallBack(content, tokenCallback);
							}

							@Override
							public void onRequestError(String msg) {
								// The error goes to the mLoginListener field; when called from the
								// login event that is the same object as tokenCallback.
								mLoginListener.onFailture(203,
										msg);
								sendLog("37验证token失败！" + msg);

							}
						}, true);
			}
		});
	}
}
