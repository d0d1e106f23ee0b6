package com.lorvimex.tianyu;

/**
 * {link TYEventSdkListener} 回调的 {@see Bundle} 对应的 key
 */
public class TYEventExtraConstant {
    /**
     * USER_ID uses the same string as TYPayConstant.USER_ID and TYRoleConstant.USER_ID.
     */
    public static final String MSG = "ty_msg"; // 成功/失败 信息
    public static final String USER_NAME = "ty_user_name"; // 登录成功时，sdk 内用户名
    public static final String USER_TOKE = "ty_user_toke"; // 登录成功时，登录的 toke
    public static final String USER_ID = "ty_user_id"; // 登录成功时，登录的用户 id
    public static final String ORDER_ID = "ty_order_id"; // 支付成功时，返回后台的 订单ID
}
