/*
 * Turns a server JSON reply into a message, a success flag and, on success, update details built
 * by UpdateInfo.parseUpdate. parseResponseString parses raw text and hands the object to
 * parseResponse, while the setters let callers build a response by hand.
 */
package com.lorvimex.tianyu.fuse.data.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
    private String msg;
    private boolean success;
    private UpdateInfo data;

    public static ApiResponse parseResponse(JSONObject object) {
        if (object == null) {
            return null;
        }
        ApiResponse response = new ApiResponse();
        response.msg = object.optString("msg", "");
        response.success = object.optBoolean("success", false);
        // The data object is read only when success is true, so a failed reply keeps data null
        // even if it carries a data object.
        if (response.success) {
            response.data = UpdateInfo.parseUpdate(object.optJSONObject("data"));
        }
        return response;
    }

    public static ApiResponse parseResponseString(String content) {
        if (!TextUtils.isEmpty(content)) {
            try {
                return parseResponse(new JSONObject(content));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Null or empty text and text that is not valid JSON both end here with null, just as a
        // null object does in parseResponse.
        return null;
    }

    public void setData(UpdateInfo data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public UpdateInfo getData() {
        return data;
    }
}
