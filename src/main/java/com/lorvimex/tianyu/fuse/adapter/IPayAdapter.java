package com.lorvimex.tianyu.fuse.adapter;

import android.app.Activity;

import java.util.Map;

/**
 * pay receives the order as string pairs. getExtraParams returns object values built from them.
 */
interface IPayAdapter {
    Map<String, Object> getExtraParams(Map<String, String> orderMap);
    void pay(Activity activity, Map<String, String> params);
}
