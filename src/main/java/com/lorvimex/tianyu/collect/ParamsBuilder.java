/*
 * Builds the unsigned key/value maps for each event before TYCollect signs and sends them. Each
 * event map carries a do action, the game id and the caller's values, then copies device fields
 * from the shared DeviceInfoHolder instance as they stand. None of these methods refreshes that
 * instance, so the values are whatever the last refresh left. adid always comes from the argument,
 * never from DeviceInfo's own adid field.
 */
package com.lorvimex.tianyu.collect;

import java.util.HashMap;
import java.util.Map;

class ParamsBuilder {


    /**
     * TYCollect.active calls this right after a refresh; the map holds only do, gid and the device
     * set.
     */
    static Map<String, String> buildActiveParams(String gid, String adid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("do", "active");
        params.put("gid", gid);

        DeviceInfo info = DeviceInfoHolder.getInstance().deviceInfo;
        // These same eleven device keys appear in the active, reg, login and pay maps, while
        // update_level sends only a subset of them.
        params.put("is_crack", info.getCrackFlag());
        params.put("net_isp", info.getNetIsp());
        params.put("os_ver", info.getOsVersion());
        params.put("netconn_type", info.getNetconnType());
        params.put("machine_version", info.getMachineVersion());
        params.put("imei", info.getImei());
        params.put("mac", info.getMac());
        params.put("idfa", info.getIdfa());
        params.put("idfv", info.getIdfv());
        params.put("os", info.getOs());
        params.put("adid", adid);
        return params;
    }

    /**
     * Has no do key and no device fields. os is fixed to android here rather than read from
     * DeviceInfo, and versionCode is the decimal text checkUpdate builds, such as "42".
     */
    public static Map<String, String> buildCheckUpdateParams(String gid, String versionCode, String adid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("os", "android");
        params.put("gid", gid);
        params.put("code_version", versionCode);
        params.put("adid", adid);
        return params;
    }

    /**
     * user_name, uid, server_id and platform come straight from the caller, and a null argument is
     * stored as a null value, which HashMap allows.
     */
    static Map<String, String> buildRegParams(String gid, String adid, String userName, String uid, String serverId, String platform) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("do", "reg");
        params.put("gid", gid);
        params.put("user_name", userName);
        params.put("uid", uid);
        params.put("server_id", serverId);
        params.put("platform", platform);

        DeviceInfo info = DeviceInfoHolder.getInstance().deviceInfo;
        params.put("is_crack", info.getCrackFlag());
        params.put("net_isp", info.getNetIsp());
        params.put("os_ver", info.getOsVersion());
        params.put("netconn_type", info.getNetconnType());
        params.put("machine_version", info.getMachineVersion());
        params.put("imei", info.getImei());
        params.put("mac", info.getMac());
        params.put("idfa", info.getIdfa());
        params.put("idfv", info.getIdfv());
        params.put("os", info.getOs());
        params.put("adid", adid);
        return params;
    }

    /**
     * Same keys as the reg map plus role_id, which holds the role argument.
     */
    static Map<String, String> buildLoginParams(String gid, String adid, String userName, String uid, String serverId, String role, String platform) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("do", "login");
        params.put("gid", gid);
        params.put("user_name", userName);
        params.put("uid", uid);
        params.put("server_id", serverId);
        params.put("role_id", role);
        params.put("platform", platform);

        DeviceInfo info = DeviceInfoHolder.getInstance().deviceInfo;
        params.put("is_crack", info.getCrackFlag());
        params.put("net_isp", info.getNetIsp());
        params.put("os_ver", info.getOsVersion());
        params.put("netconn_type", info.getNetconnType());
        params.put("machine_version", info.getMachineVersion());
        params.put("imei", info.getImei());
        params.put("mac", info.getMac());
        params.put("idfa", info.getIdfa());
        params.put("idfv", info.getIdfv());
        params.put("os", info.getOs());
        params.put("adid", adid);
        return params;
    }

    /**
     * Adds server_name, role_id, role_name, level and create_time. Of the device fields only
     * is_crack, imei, mac, idfa and os are included; net_isp, os_ver, netconn_type,
     * machine_version and idfv are left out.
     */
    static Map<String, String> buildUpdateLevelParams(String gid, String adid, String userName, String uid, String serverId, String serverName, String role,
                                                      String roleName, String level, String createTime, String platform) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("do", "update_level");
        params.put("gid", gid);
        params.put("user_name", userName);
        params.put("uid", uid);
        params.put("server_id", serverId);
        params.put("server_name", serverName);
        params.put("role_id", role);
        params.put("role_name", roleName);
        params.put("level", level);
        params.put("create_time", createTime);
        params.put("platform", platform);

        DeviceInfo info = DeviceInfoHolder.getInstance().deviceInfo;
        params.put("is_crack", info.getCrackFlag());
        params.put("imei", info.getImei());
        params.put("mac", info.getMac());
        params.put("idfa", info.getIdfa());
        params.put("os", info.getOs());
        params.put("adid", adid);
        return params;
    }

    /**
     * Carries order_id, amount and pay_platform alongside the full device set. TYCollect.pay does
     * not refresh first, so these device values reflect the last refresh.
     */
    static Map<String, String> buildPayParams(String gid, String adid, String userName, String uid, String serverId, String serverName, String role,
                                              String roleName, String orderId, String amount, String payPlatform, String platform) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("do", "pay");
        params.put("gid", gid);
        params.put("user_name", userName);
        params.put("uid", uid);
        params.put("server_id", serverId);
        params.put("server_name", serverName);
        params.put("role_id", role);
        params.put("role_name", roleName);
        params.put("order_id", orderId);
        params.put("amount", amount);
        params.put("pay_platform", payPlatform);
        params.put("platform", platform);

        DeviceInfo info = DeviceInfoHolder.getInstance().deviceInfo;
        params.put("is_crack", info.getCrackFlag());
        params.put("net_isp", info.getNetIsp());
        params.put("os_ver", info.getOsVersion());
        params.put("netconn_type", info.getNetconnType());
        params.put("machine_version", info.getMachineVersion());
        params.put("imei", info.getImei());
        params.put("mac", info.getMac());
        params.put("idfa", info.getIdfa());
        params.put("idfv", info.getIdfv());
        params.put("os", info.getOs());
        params.put("adid", adid);
        return params;
    }
}
