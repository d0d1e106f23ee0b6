/*
 * Builds HTTP calls through one TYHttpClient shared by a lazily created singleton. The signed
 * variants pass the parameter map through ParamBuilder.signParams, which adds sign_type and sign
 * to that same map, and then hand it to the plain post or get. Each method logs the URL and
 * returns the Call that newCall builds.
 */
package com.lorvimex.tianyu.fuse.data;

import com.lorvimex.tianyu.fuse.util.Logger;
import com.lorvimex.tianyu.http.Call;
import com.lorvimex.tianyu.http.Request;
import com.lorvimex.tianyu.http.TYHttpClient;

import java.util.Map;

public class ApiClient {

  TYHttpClient httpClient = new TYHttpClient();

  /**
   * Volatile so the double-checked locking in getInstance publishes a fully built instance; the
   * second null check inside the lock stops two threads that both saw null from creating two
   * clients.
   */
  static volatile ApiClient instance;

  public static ApiClient getInstance() {
    if (instance == null) {
      synchronized (ApiClient.class) {
        if (instance == null) {
          instance = new ApiClient();
        }
      }
    }
    return instance;
  }

  public Call postSigned(String url, String appSecret, Map<String, Object> params,
                         Map<String, String> headers) {
    Map<String, Object> paramsSigned = ParamBuilder.signParams(params, appSecret);
    return post(url, paramsSigned, headers);
  }

  public Call post(String url, Map<String, Object> params, Map<String, String> headers) {
    Logger.debug(url);
    Request request = new Request(url, "POST", headers, params, null);
    return httpClient.newCall(request);
  }

  public Call getSigned(String url, String appSecret, Map<String, Object> params,
                        Map<String, String> headers) {
    Map<String, Object> paramsSigned = ParamBuilder.signParams(params, appSecret);
    return get(url, paramsSigned, headers);
  }

  public Call get(String url, Map<String, Object> params, Map<String, String> headers) {
    Logger.debug(url);
    Request request = new Request(url, "GET", headers, params, null);
    return httpClient.newCall(request);
  }

}
