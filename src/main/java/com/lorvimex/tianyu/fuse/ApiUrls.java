package com.lorvimex.tianyu.fuse;

/**
 * 接口url
 */
public class ApiUrls {
    /**
     * 主站
     */
    public static final String HOME_URL = "https://www.platform.example";

    /**
     * 用户服务sdk主服务config(域名)
     */
    public static final String USER_SDK_CONFIG_URL = "https://api.platform.example/user/api/sdk_config";
    /**
     * 用户服务平台侧提交
     */
    public static final String USER_PLATFORM_URL = "https://api.platform.example/user/platform/user";

    /**
     * 支付服务sdk主服务config(域名)
     */
    public static final String PAY_SDK_CONFIG_URL = "https://api.platform.example/pay/api/sdk_config";
    /**
     * 支付服务平台侧订单提交
     */
    public static final String PAY_PLATFORM_ORDER_URL = "https://api.platform.example/pay/platform/order";
    /**
     * 支付服务平台侧支付结果通知
     */
    public static final String PAY_NOTIFY_URL = "https://api.platform.example/pay/Platform/notify/partner_mark/{platform}/app_id/{appid}/mode/app";
    /**
     * 支付服务游戏侧订单提交
     */
    public static final String PAY_ORDER_URL = "https://api.platform.example/pay/api/order";
    /**
     * 游戏侧订单查询
     */
    public static final String PAY_STATUS_URL = "https://api.platform.example/pay/api/pay_status";
}
