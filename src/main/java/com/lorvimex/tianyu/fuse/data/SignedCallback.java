/*
 * Adapts the HTTP Callback to JSON results. success() parses the body and, unless signing is off,
 * first checks its sign against an MD5 over the sorted fields and the app secret. A body that
 * matches, or an unsigned one, reaches onSuccess. A transport failure, a sign mismatch or an
 * unsigned body that cannot be parsed reaches onError. Transport failures arrive through fail(),
 * which drops the code.
 */
package com.lorvimex.tianyu.fuse.data;

import android.text.TextUtils;

import com.lorvimex.tianyu.fuse.util.AppUtil;
import com.lorvimex.tianyu.fuse.util.Logger;
import com.lorvimex.tianyu.http.Callback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SignedCallback implements Callback {

    private String appSecret;
    /**
     * Defaults to true, so the one-argument constructor verifies every response.
     */
    private boolean signRequired = true;

    public SignedCallback(String appSecret) {
        this.appSecret = appSecret;
    }

    public SignedCallback(boolean signRequired, String appSecret) {
        this.appSecret = appSecret;
        this.signRequired = signRequired;
    }

    public abstract void onError(Exception e);

    public abstract void onSuccess(JSONObject response);

    /**
     * Rebuilds the signing string: every key except sign, sorted, empty values dropped, joined as
     * key=value& and followed by app_client_secret=<secret>. For {success:true, message:ok,
     * sign_type:MD5} it is message=ok&sign_type=MD5&success=1&app_client_secret=<secret>.
     */
    public boolean verifySign(JSONObject param, String appSecret) {
        boolean flag = false;
        String serverSign = null;
        try {
            // getString throws when sign is absent, which counts as a failed check.
            serverSign = param.getString("sign");
        } catch (JSONException e) {
            e.printStackTrace();
            return flag;
        }
        if (TextUtils.isEmpty(serverSign)) {
            return flag;
        }
        Iterator<String> iterator = param.keys();
        List<String> keys = new ArrayList<String>();
        while (iterator.hasNext()) {
            keys.add(iterator.next());
        }
        String[] arrays = new String[keys.size()];
        keys.toArray(arrays);
        Arrays.sort(arrays);
        StringBuilder builder = new StringBuilder();
        for (String key : arrays) {
            if (!"sign".equals(key)) {
                String value = String.valueOf(param.opt(key));
                if (!TextUtils.isEmpty(value)) {
                    // Booleans become 1 and 0 here, whereas signParams in ParamBuilder writes a
                    // Boolean as true or false.
                    if ("true".equals(value)) {
                        value = "1";
                    } else if ("false".equals(value)) {
                        value = "0";
                    } else {
                        // A value that parses as a JSON object is rebuilt with its keys inserted
                        // in sorted order; plain strings and numbers pass through unchanged.
                        value = sortJson(value);
                    }
                    builder.append(key).append("=").append(value).append("&");
                }
            }
        }
        builder.append("app_client_secret").append("=").append(appSecret);
        return serverSign.equals(AppUtil.md5(builder.toString()));
    }

    /**
     * Sorts only the top level; nested objects are copied as they are.
     */
    private String sortJson(String value) {
        JSONObject ob = new JSONObject();
        String result = value;
        if (isJson(value)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(value);
                Iterator<String> iterator = jsonObject.keys();
                List<String> keys = new ArrayList<String>();
                while (iterator.hasNext()) {
                    keys.add(iterator.next());
                }
                String[] arrays = new String[keys.size()];
                keys.toArray(arrays);
                Arrays.sort(arrays);
                for (String str : arrays) {
                    ob.put(str, jsonObject.get(str));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = ob.toString();
        }
        return result;
    }

    /**
     * Only JSON objects count; an array or plain text returns false.
     */
    private boolean isJson(String data) {
        boolean flag = false;
        try {
            new JSONObject(data);
            flag = true;
        } catch (JSONException e) {
        }
        return flag;
    }

    /**
     * Text that is not a JSON object returns false without reaching verifySign.
     */
    public boolean verifyJsonSign(String json, String clientSecret) {
        boolean result = false;
        if (isJson(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                result = verifySign(jsonObject, clientSecret);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void fail(int code, Exception e) {
        onError(e);
    }

    @Override
    public void success(String result) {
        Logger.debug(result);
        // With signing off, the body only has to parse as a JSON object; a parse error goes to
        // fail with code 0.
        if (!signRequired) {
            try {
                onSuccess(new JSONObject(result));
            } catch (JSONException e) {
                e.printStackTrace();
                fail(0, new Exception("格式错误..."));
            }
        } else {

            if (verifyJsonSign(result, appSecret)) {
                JSONObject jsonRoot = null;
                try {
                    jsonRoot = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    fail(0, new Exception("格式错误..."));
                }
                onSuccess(jsonRoot);
            } else {
                // A sign mismatch never reaches onSuccess.
                onError(new Exception("校验失败..."));
            }
        }
    }
}
