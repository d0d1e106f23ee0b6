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
 * error_code, sign and sign_type keys into the same five setters, even where a setter name differs
 * from its key.
 */
public class ResponseParser {

  /**
   * Missing keys yield the org.json defaults (empty string, 0, false) instead of throwing; a
   * missing nested object leaves that part of the bean unset.
   */
  public static ServiceInfo parseInitResult(JSONObject jsonRoot) {
    ServiceInfo serviceInfo = new ServiceInfo();
    serviceInfo.setEnabled(jsonRoot.optBoolean("success"));
    serviceInfo.setToken(jsonRoot.optString("message"));
    serviceInfo.setCode(jsonRoot.optInt("error_code"));
    serviceInfo.setExtra(jsonRoot.optString("sign"));
    serviceInfo.setMessage(jsonRoot.optString("sign_type"));
    JSONObject userConfig = jsonRoot.optJSONObject("user_config");
    // Verify info is attached only when user_config is a JSON object; otherwise the bean keeps its
    // default.
    if (userConfig != null) {
      VerifyInfo verifyInfo = new VerifyInfo();
      verifyInfo.setRealName(userConfig.optString("fast_register"));
      verifyInfo.setVerified(userConfig.optBoolean("one_register"));
      verifyInfo.setIdNumber(userConfig.optString("login_platform"));
      serviceInfo.setVerify(verifyInfo);
    }
    JSONObject contact = jsonRoot.optJSONObject("kefu");
    if (contact != null) {
      ServiceContact serviceContact = new ServiceContact();
      serviceContact.parseContact(contact);
      serviceInfo.setContact(serviceContact);
    }
    return serviceInfo;
  }

  public static LoginUser parseLoginResult(JSONObject jsonRoot) {
    LoginUser loginUser = new LoginUser();
    loginUser.setEnabled(jsonRoot.optBoolean("success"));
    loginUser.setToken(jsonRoot.optString("message"));
    loginUser.setCode(jsonRoot.optInt("error_code"));
    loginUser.setExtra(jsonRoot.optString("sign"));
    loginUser.setMessage(jsonRoot.optString("sign_type"));
    loginUser.setAccessToken(jsonRoot.optString("access_token"));
    loginUser.setServerAccessToken(jsonRoot.optString("server_access_token"));
    loginUser.setNickname(jsonRoot.optString("nickname"));
    loginUser.setUserId(jsonRoot.optString("uid"));
    loginUser.setUsername(jsonRoot.optString("username"));
    loginUser.setExtData(jsonRoot.optString("ext_data"));
    return loginUser;
  }

  /**
   * Only pay_config.platform is read; any other pay_config keys are dropped.
   */
  public static ProductBean parseConfigResult(JSONObject jsonRoot) {
    ProductBean productBean = new ProductBean();
    productBean.setEnabled(jsonRoot.optBoolean("success"));
    productBean.setToken(jsonRoot.optString("message"));
    productBean.setCode(jsonRoot.optInt("error_code"));
    productBean.setExtra(jsonRoot.optString("sign"));
    productBean.setMessage(jsonRoot.optString("sign_type"));
    JSONObject payConfig = jsonRoot.optJSONObject("pay_config");
    if (payConfig != null) {
      ProductIds productIds = new ProductIds();
      productIds.setIds(payConfig.optString("platform"));
      productBean.setProductIds(productIds);
    }
    return productBean;
  }

  /**
   * Order keys land in setters with other names: trade_no as open id, pay_params as union id,
   * pay_url as session key.
   */
  public static SdkSession parseCreateOrderResult(JSONObject jsonRoot) {
    SdkSession sdkSession = new SdkSession();
    sdkSession.setEnabled(jsonRoot.optBoolean("success"));
    sdkSession.setToken(jsonRoot.optString("message"));
    sdkSession.setCode(jsonRoot.optInt("error_code"));
    sdkSession.setExtra(jsonRoot.optString("sign"));
    sdkSession.setMessage(jsonRoot.optString("sign_type"));
    sdkSession.setOpenId(jsonRoot.optString("trade_no"));
    sdkSession.setUnionId(jsonRoot.optString("pay_params"));
    sdkSession.setSessionKey(jsonRoot.optString("pay_url"));
    return sdkSession;
  }

  /**
   * pay_platform is stored as the callback URL and pay_url as the product number; callers must
   * read them back through those getters.
   */
  public static OrderInfo parsePayOrderResult(JSONObject jsonRoot) {
    OrderInfo orderInfo = new OrderInfo();
    orderInfo.setEnabled(jsonRoot.optBoolean("success"));
    orderInfo.setToken(jsonRoot.optString("message"));
    orderInfo.setCode(jsonRoot.optInt("error_code"));
    orderInfo.setExtra(jsonRoot.optString("sign"));
    orderInfo.setMessage(jsonRoot.optString("sign_type"));
    orderInfo.setExtraData(jsonRoot.optString("pay_params"));
    orderInfo.setProductNo(jsonRoot.optString("pay_url"));
    orderInfo.setOrderNo(jsonRoot.optString("trade_no"));
    orderInfo.setCallbackUrl(jsonRoot.optString("pay_platform"));
    return orderInfo;
  }

  /**
   * pay_money and pay_status are read as ints, so a decimal amount is truncated and a non-numeric
   * one becomes 0.
   */
  public static CountInfo parseOrderStatusResult(JSONObject jsonRoot) {
    CountInfo countInfo = new CountInfo();
    countInfo.setEnabled(jsonRoot.optBoolean("success"));
    countInfo.setToken(jsonRoot.optString("message"));
    countInfo.setCode(jsonRoot.optInt("error_code"));
    countInfo.setExtra(jsonRoot.optString("sign"));
    countInfo.setMessage(jsonRoot.optString("sign_type"));
    countInfo.setTotal(jsonRoot.optInt("pay_money"));
    countInfo.setCount(jsonRoot.optInt("pay_status"));
    return countInfo;
  }
}
