package com.lorvimex.tianyu;

import android.os.Bundle;

/**
 * fuse sdk 事件监听
 */
public interface TYEventSdkListener {
    int EVENT_INIT_SUCCESS = 1; // 初始化成功
    int EVENT_INIT_FAIL = 2; // 初始化失败

    int EVENT_LOGIN_SUCCESS = 3; // 登录成功
    int EVENT_LOGIN_FAIL = 4; // 登录失败

    int EVENT_PAY_SUCCESS = 5; // 支付成功
    int EVENT_PAY_FAIL = 6; // 支付失败
    int EVENT_PAY_UNKNOWN = 7; // 支付结果未知

    int EVENT_EXIT_SUCCESS = 8; //  退出成功
    int EVENT_EXIT_FAIL = 9; // 退出失败

    int EVENT_UPDATE = 10; //  更新

    int EVENT_LOGOUT = 11; //  注销

    /**
     * type is one of the EVENT_ constants above, from 1 to 11; extra is read with
     * TYEventExtraConstant keys.
     */
    void event(int type, Bundle extra);
}
