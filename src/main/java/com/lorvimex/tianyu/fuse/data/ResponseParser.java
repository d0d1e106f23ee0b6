/*
 * Each parser copies one endpoint's fields from an already parsed JSONObject into a new bean and
 * returns it, whether or not the call succeeded. The opt getters never throw. A missing key gives
 * false, an empty string or 0, and a nested block that is missing or not an object is skipped.
 * Nothing here checks the sign; it is only copied onto the bean.
 */
package com.lorvimex.tianyu.fuse.data;

import com.lorvimex.tianyu.fuse.data.bean.LoginUser;
import com.lorvimex.tianyu.fuse.data.bean.OrderInfo;
import com.lorvimex.tianyu.fuse.data.bean.ProductBean;
import com.lorvimex.tianyu.fuse.data.bean.ProductIds;
import com.lorvimex.tianyu.fuse.data.bean.CountInfo;
import com.lorvimex.tianyu.fuse.data.bean.ServiceInfo;
import com.lorvimex.tianyu.fuse.data.bean.ServiceContact;
import com.lorvimex.tianyu.fuse.data.bean.VerifyInfo;
import com.lorvimex.tianyu.fuse.data.bean.SdkSession;

import org.json.JSONObject;

/**
 * Maps response JSON onto bean objects. Every parser reads the shared success, message,
 * error_code, sign and sign_type keys into the same five setters.
 */
public class ResponseParser {

  public static ServiceInfo parseInitResult(JSONObject jsonRoot) {
    ServiceInfo serviceInfo = new ServiceInfo();
    // optBoolean gives false when success is missing, so a body without it leaves the bean's
    // success flag false.
    serviceInfo.setSuccess(jsonRoot.optBoolean("success"));
    serviceInfo.setMessage(jsonRoot.optString("message"));
    // A missing or non-numeric error_code becomes 0, which cannot be told apart from a real code
    // of 0.
    serviceInfo.setCode(jsonRoot.optInt("error_code"));
    serviceInfo.setSign(jsonRoot.optString("sign"));
    serviceInfo.setSignType(jsonRoot.optString("sign_type"));
    JSONObject userConfig = jsonRoot.optJSONObject("user_config");
    // The user config is attached only when user_config is a JSON object; otherwise the bean keeps
    // its default.
    if (userConfig != null) {
      VerifyInfo verifyInfo = new VerifyInfo();
      verifyInfo.setFastRegister(userConfig.optString("fast_register"));
      verifyInfo.setOneRegister(userConfig.optBoolean("one_register"));
      verifyInfo.setLoginPlatform(userConfig.optString("login_platform"));
      serviceInfo.setUserConfig(verifyInfo);
    }
    // The kefu block is parsed by ServiceContact itself and attached only when it is a JSON
    // object.
    JSONObject contact = jsonRoot.optJSONObject("kefu");
    if (contact != null) {
      ServiceContact serviceContact = new ServiceContact();
      serviceContact.parseContact(contact);
      serviceInfo.setContact(serviceContact);
    }
    return serviceInfo;
  }

  /**
   * The uid key fills setUserId; access_token and server_access_token are kept as separate fields.
   */
  public static LoginUser parseLoginResult(JSONObject jsonRoot) {
    LoginUser loginUser = new LoginUser();
    loginUser.setSuccess(jsonRoot.optBoolean("success"));
    loginUser.setMessage(jsonRoot.optString("message"));
    loginUser.setCode(jsonRoot.optInt("error_code"));
    loginUser.setSign(jsonRoot.optString("sign"));
    loginUser.setSignType(jsonRoot.optString("sign_type"));
    loginUser.setAccessToken(jsonRoot.optString("access_token"));
    loginUser.setServerAccessToken(jsonRoot.optString("server_access_token"));
    loginUser.setNickname(jsonRoot.optString("nickname"));
    loginUser.setUserId(jsonRoot.optString("uid"));
    loginUser.setUsername(jsonRoot.optString("username"));
    loginUser.setExtData(jsonRoot.optString("ext_data"));
    return loginUser;
  }

  /**
   * Only the platform value of pay_config is read, as one string passed to setPlatforms; other
   * keys in that block are ignored.
   */
  public static ProductBean parseConfigResult(JSONObject jsonRoot) {
    ProductBean productBean = new ProductBean();
    productBean.setSuccess(jsonRoot.optBoolean("success"));
    productBean.setMessage(jsonRoot.optString("message"));
    productBean.setCode(jsonRoot.optInt("error_code"));
    productBean.setSign(jsonRoot.optString("sign"));
    productBean.setSignType(jsonRoot.optString("sign_type"));
    JSONObject payConfig = jsonRoot.optJSONObject("pay_config");
    if (payConfig != null) {
      ProductIds productIds = new ProductIds();
      productIds.setPlatforms(payConfig.optString("platform"));
      productBean.setPayConfig(productIds);
    }
    return productBean;
  }

  /**
   * Reads trade_no, pay_params and pay_url like parsePayOrderResult, but not pay_platform.
   */
  public static SdkSession parseCreateOrderResult(JSONObject jsonRoot) {
    SdkSession sdkSession = new SdkSession();
    sdkSession.setSuccess(jsonRoot.optBoolean("success"));
    sdkSession.setMessage(jsonRoot.optString("message"));
    sdkSession.setCode(jsonRoot.optInt("error_code"));
    sdkSession.setSign(jsonRoot.optString("sign"));
    sdkSession.setSignType(jsonRoot.optString("sign_type"));
    sdkSession.setTradeNo(jsonRoot.optString("trade_no"));
    sdkSession.setPayParams(jsonRoot.optString("pay_params"));
    sdkSession.setPayUrl(jsonRoot.optString("pay_url"));
    return sdkSession;
  }

  /**
   * pay_params is copied as a string; if the server sends it as a nested object, optString returns
   * that object's JSON text.
   */
  public static OrderInfo parsePayOrderResult(JSONObject jsonRoot) {
    OrderInfo orderInfo = new OrderInfo();
    orderInfo.setSuccess(jsonRoot.optBoolean("success"));
    orderInfo.setMessage(jsonRoot.optString("message"));
    orderInfo.setCode(jsonRoot.optInt("error_code"));
    orderInfo.setSign(jsonRoot.optString("sign"));
    orderInfo.setSignType(jsonRoot.optString("sign_type"));
    orderInfo.setPayParams(jsonRoot.optString("pay_params"));
    orderInfo.setPayUrl(jsonRoot.optString("pay_url"));
    orderInfo.setTradeNo(jsonRoot.optString("trade_no"));
    orderInfo.setPayPlatform(jsonRoot.optString("pay_platform"));
    return orderInfo;
  }

  /**
   * pay_money and pay_status go through optInt, so a fractional amount such as 9.9 becomes 9 and a
   * missing one becomes 0.
   */
  public static CountInfo parseOrderStatusResult(JSONObject jsonRoot) {
    CountInfo countInfo = new CountInfo();
    countInfo.setSuccess(jsonRoot.optBoolean("success"));
    countInfo.setMessage(jsonRoot.optString("message"));
    countInfo.setCode(jsonRoot.optInt("error_code"));
    countInfo.setSign(jsonRoot.optString("sign"));
    countInfo.setSignType(jsonRoot.optString("sign_type"));
    countInfo.setPayMoney(jsonRoot.optInt("pay_money"));
    countInfo.setPayStatus(jsonRoot.optInt("pay_status"));
    return countInfo;
  }
}
