package com.lorvimex.tianyu.fuse.adapter;

import android.app.Activity;

import java.util.Map;

interface IUserAdapter {
    /**
     * Interface fields are implicitly public static final, so every implementer shares these two
     * codes.
     */
    int LOGIN_SUCCESS = 1;
    int LOGIN_FAILED = 0;

    /**
     * 渠道登录
     * @param activity
     */
    void login(Activity activity);

    /**
     * 渠道登出
     * @param activity
     */
    void logout(Activity activity);

    /**
     * 上报角色数据
     * @param activity
     * @param type
     * @param map
     */
    void updateRoleInfo(Activity activity, int type, Map<String, String> map);
}
