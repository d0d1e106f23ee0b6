/*
 * Assembles the request parameter maps for order query, init, user info, login and payment calls,
 * and signs a map before it is sent. Each builder returns a new mutable HashMap holding a fixed
 * version of "1.0" plus the caller's values. signParams then extends that map in place with
 * sign_type and sign, so the map must stay mutable. Caller values go in unchanged, so a null
 * argument is stored as a null entry.
 */
package com.lorvimex.tianyu.fuse.data;

import android.text.TextUtils;

import com.lorvimex.tianyu.fuse.util.AppUtil;
import com.lorvimex.tianyu.fuse.util.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ParamBuilder {

  /**
   * Order lookups send the order number under trade_no, while the pay builders use order_no.
   */
  public static Map<String, Object> buildOrderQueryParams(String appId, String orderNo) {
    Map<String, Object> paramNode = new HashMap<String, Object>();
    paramNode.put("version", "1.0");
    paramNode.put("app_id", appId);
    paramNode.put("trade_no", orderNo);
    return paramNode;
  }

  public static Map<String, Object> buildInitParams(String appId, String packageName,
                                                    String versionName, String partnerMark,
                                                    String channelMark) {
    Map<String, Object> paramNode = new HashMap<String, Object>();
    paramNode.put("version", "1.0");
    paramNode.put("app_id", appId);
    paramNode.put("system", "android");
    paramNode.put("game_version", versionName);
    paramNode.put("code_version", "1.0");
    paramNode.put("package_name", packageName);
    paramNode.put("partner_mark", partnerMark);
    // mobile and country are sent empty; signParams skips empty values, so they stay in the map
    // but are left out of the signed string.
    paramNode.put("mobile", "");
    paramNode.put("country", "");
    paramNode.put("channel_mark", channelMark);
    return paramNode;
  }

  public static Map<String, Object> buildUserInfoParams(String appId, String packageName,
                                                        String versionName, String partnerMark,
                                                        String channelMark, String username) {
    Map<String, Object> paramNode = new HashMap<String, Object>();
    paramNode.put("version", "1.0");
    paramNode.put("app_id", appId);
    paramNode.put("package_name", packageName);
    paramNode.put("system", "android");
    paramNode.put("partner_mark", partnerMark);
    paramNode.put("channel_mark", channelMark);
    paramNode.put("game_version", versionName);
    paramNode.put("code_version", "1.0");
    paramNode.put("username", username);
    return paramNode;
  }

  public static Map<String, Object> buildLoginParams(String appId, String openid,
                                                     String token, String partnerMark,
                                                     String loginPlatform, String channelMark, String extData) {
    Map<String, Object> paramNode = new HashMap<String, Object>();
    paramNode.put("version", "1.0");
    paramNode.put("app_id", appId);
    paramNode.put("openid", openid);
    paramNode.put("access_token", token);
    paramNode.put("partner_mark", partnerMark);
    paramNode.put("login_platform", loginPlatform);
    paramNode.put("channel_mark", channelMark);
    paramNode.put("ext_data", extData);
    return paramNode;
  }

  public static Map<String, Object> buildPayOrderParams(String appId, String orderNo,
                                                        String orderName, String orderMoney,
                                                        String payPlatform, String payMode,
                                                        String payChannel, String username,
                                                        String uid, String partnerMark,
                                                        String channelMark, String payExtra) {
    Map<String, Object> paramNode = new HashMap<String, Object>();
    paramNode.put("version", "1.0");
    paramNode.put("app_id", appId);
    paramNode.put("order_no", orderNo);
    // os is fixed to android here, while buildPayExtendParams takes it from the caller.
    paramNode.put("os", "android");
    paramNode.put("order_name", orderName);
    paramNode.put("order_money", orderMoney);
    paramNode.put("pay_platform", payPlatform);
    paramNode.put("pay_mode", payMode);
    paramNode.put("pay_channel", payChannel);
    paramNode.put("username", username);
    paramNode.put("uid", uid);
    paramNode.put("partner_mark", partnerMark);
    paramNode.put("channel_mark", channelMark);
    paramNode.put("pay_extra", payExtra);
    return paramNode;
  }

  /**
   * Uses the same keys as buildPayOrderParams without uid, plus extend_data and an os value
   * supplied by the caller.
   */
  public static Map<String, Object> buildPayExtendParams(String appId, String orderNo,
                                                         String orderName, String orderMoney,
                                                         String payPlatform, String payMode,
                                                         String os, String username,
                                                         String partnerMark, String payChannel,
                                                         String channelMark, String payExtra,
                                                         String extendData) {
    Map<String, Object> paramNode = new HashMap<String, Object>();
    paramNode.put("version", "1.0");
    paramNode.put("app_id", appId);
    paramNode.put("order_no", orderNo);
    paramNode.put("order_name", orderName);
    paramNode.put("order_money", orderMoney);
    paramNode.put("pay_platform", payPlatform);
    paramNode.put("pay_mode", payMode);
    paramNode.put("os", os);
    paramNode.put("username", username);
    paramNode.put("partner_mark", partnerMark);
    paramNode.put("pay_channel", payChannel);
    paramNode.put("channel_mark", channelMark);
    paramNode.put("pay_extra", payExtra);
    paramNode.put("extend_data", extendData);
    return paramNode;
  }

  /**
   * Changes and returns the map it is given. sign_type is added before the keys are collected, so
   * it is part of the signed string. sign is added last, so it is not. Sign each map only once: a
   * second pass would collect the first sign value as an ordinary key.
   */
  public static Map<String, Object> signParams(Map<String, Object> paramNode, String appSecret) {
    paramNode.put("sign_type", "MD5");
    Object[] keys = paramNode.keySet().toArray();
    // Keys sort in String order. For example, {version, app_id, trade_no} plus sign_type gives
    // app_id, sign_type, trade_no, version, which joins as
    // app_id=A&sign_type=MD5&trade_no=T&version=1.0&.
    Arrays.sort(keys);
    StringBuilder sb = new StringBuilder();
    for (Object key : keys) {
      String value = String.valueOf(paramNode.get(key));
      // Empty strings are left out; a null value becomes the text null through String.valueOf and
      // is included.
      if (!TextUtils.isEmpty(value)) {
        sb.append(key).append("=").append(value).append("&");
      }
    }
    // The logged text is the sorted pairs before the secret is appended.
    Logger.debug(sb.toString());
    // The secret goes last, outside the sorted order and with no trailing &, so the hashed text
    // ends ...&version=1.0&app_client_secret=<secret>.
    sb.append("app_client_secret").append("=").append(appSecret);
    String sign = AppUtil.md5(sb.toString());
    // The hash is added to the same map that is returned.
    paramNode.put("sign", sign);
    return paramNode;
  }
}
