/*
 * Map keys, each a ty_ prefixed string; SERVER_ID, SERVER_NAME, ROLE_ID, ROLE_NAME and USER_ID
 * equal the same-named keys in TYRoleConstant, so one map can carry both role and payment fields.
 */
package com.lorvimex.tianyu;

/**
 * {link Map } put值 时对应的 key
 */
public class TYPayConstant {
    public static final String SERVER_ID = "ty_server_id";
    public static final String SERVER_NAME = "ty_server_name";
    public static final String ROLE_ID = "ty_role_id";
    public static final String ROLE_NAME = "ty_role_name";
    public static final String PRODUCT_ID = "ty_product_id";
    public static final String PRODUCT_NAME = "ty_product_name";
    public static final String AMOUNT = "ty_amount";
    public static final String USER_ID = "ty_user_id";
    public static final String USER_NAME = "ty_user_name";
    public static final String EXTRAINFO = "ty_extrainfo";
    public static final String ORDER_NUM = "ty_order_num";
}
