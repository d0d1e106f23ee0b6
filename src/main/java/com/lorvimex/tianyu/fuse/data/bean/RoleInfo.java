/*
 * Holds one role's ten string values, set once by the constructor; only the user, role, level and
 * server ids can be read back.
 */
package com.lorvimex.tianyu.fuse.data.bean;

/**
 * Role values read from the ty_ keys of a role map by FuseManager.buildRoleInfo.
 */
public class RoleInfo {
    private String userId;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String roleVip;
    private String balance;
    private String roleCreateTime;
    private String partyName;

    /**
     * Every value is stored exactly as given, null or empty included, and nothing is parsed, so
     * the level stays the string it came in as.
     */
    public RoleInfo(String userId, String roleId, String roleName, String roleLevel, String serverId,
                    String serverName, String roleVip, String balance, String roleCreateTime, String partyName) {
        this.userId = userId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleVip = roleVip;
        this.balance = balance;
        this.roleCreateTime = roleCreateTime;
        this.partyName = partyName;
    }

    public String getUserId() {
        return userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerId() {
        return serverId;
    }
}
