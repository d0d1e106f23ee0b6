/*
 * Map keys for role data, each prefixed ty_; VIP maps to ty_role_vip, so its constant name and
 * value differ, and five keys repeat those in TYPayConstant.
 */
package com.lorvimex.tianyu;

/**
 * {link Map } put值 时对应的 key
 */
public class TYRoleConstant {
    public static final String USER_ID = "ty_user_id";
    public static final String ROLE_ID = "ty_role_id";
    public static final String ROLE_NAME = "ty_role_name";
    public static final String ROLE_LEVEL = "ty_role_level";
    public static final String SERVER_ID = "ty_server_id";
    public static final String SERVER_NAME = "ty_server_name";
    public static final String VIP = "ty_role_vip";
    public static final String BALANCE = "ty_balance";
    public static final String PARTY_NAME = "ty_party_name";
    public static final String ROLE_CREATE_TIME = "ty_role_create_time";
}
