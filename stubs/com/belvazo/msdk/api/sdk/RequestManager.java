// Stand-in for the publisher's host SDK, which loads the TianYu plug-in and can't be had here.
package com.belvazo.msdk.api.sdk;

import com.belvazo.msdk.api.MRequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host's token check, answered from the request it gets: a request without an access_token
 * is refused, any other is accepted as the user of that token.
 */
public class RequestManager {
    public String lastRequest;

    public void verifyTokenRequst(String data, String type, MRequestCallBack callBack, boolean showLoading) {
        lastRequest = data;
        try {
            JSONObject request = new JSONObject(data);
            String token = request.optString("access_token");
            if (token.length() == 0) {
                callBack.onRequestError("token missing");
                return;
            }
            JSONObject user = new JSONObject();
            user.put("app_id", request.optString("app_id"));
            user.put("platform", request.optString("platform"));
            user.put("token", token);
            callBack.onRequestSuccess(user.toString());
        } catch (JSONException e) {
            callBack.onRequestError(e.getMessage());
        }
    }
}
