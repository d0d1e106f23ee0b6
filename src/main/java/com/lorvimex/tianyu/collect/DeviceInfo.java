/*
 * Holds the device fields sent with events. Build and fixed defaults seed them, and load
 * overwrites them from a cached JSON string. load copies every key it finds and leaves absent keys
 * at their current values. toString writes the fields back as a single-quoted JSON-like object.
 * DeviceInfoHolder keeps the one instance, refreshes it and stores it, and ParamsBuilder reads its
 * getters when it builds request parameters.
 */
package com.lorvimex.tianyu.collect;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

// device info wrapper
class DeviceInfo {
    public static final String DEVICE_INFO_KEY = "device_info";
    private String crackFlag = "0";
    private String netIsp;
    /**
     * os_ver and machine_version start from Build when the object is created, and a cached value
     * replaces them on load.
     */
    private String osVersion = Build.VERSION.RELEASE;
    private String netconnType;
    private String machineVersion = Build.MODEL;
    private String imei;
    private String mac;
    private String idfa = "UNKOWN";
    private String idfv = "UNKOWN";
    private String os = "android";
    private String adid = "0";

    /**
     * Copies each present key into its field, and a missing key leaves its field unchanged.
     * is_crack is read as an int and stored as its decimal text, so 1 becomes "1". A value getInt
     * cannot convert throws JSONException, which load catches, and any fields copied before that
     * point stay set.
     */
    private boolean fillFromJson(JSONObject json) throws JSONException {
        boolean success = true;
        if (json.has("is_crack")) {
            crackFlag = String.valueOf(json.getInt("is_crack"));
        }
        if (json.has("net_isp")) {
            netIsp = json.getString("net_isp");
        }
        if (json.has("os_ver")) {
            osVersion = json.getString("os_ver");
        }
        if (json.has("netconn_type")) {
            netconnType = json.getString("netconn_type");
        }
        if (json.has("machine_version")) {
            machineVersion = json.getString("machine_version");
        }
        if (json.has("imei")) {
            imei = json.getString("imei");
        }
        if (json.has("mac")) {
            mac = json.getString("mac");
        }
        if (json.has("idfa")) {
            idfa = json.getString("idfa");
        }
        if (json.has("mac")) {
            mac = json.getString("mac");
        }
        if (json.has("idfv")) {
            idfv = json.getString("idfv");
        }
        if (json.has("adid")) {
            adid = json.getString("adid");
        }
        return success;
    }

    public String getCrackFlag() {
        return crackFlag;
    }

    public void setCrackFlag(String crackFlag) {
        this.crackFlag = crackFlag;
    }

    public String getNetIsp() {
        return netIsp;
    }

    public void setNetIsp(String netIsp) {
        this.netIsp = netIsp;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getNetconnType() {
        return netconnType;
    }

    public void setNetconnType(String netconnType) {
        this.netconnType = netconnType;
    }

    public String getMachineVersion() {
        return machineVersion;
    }

    public void setMachineVersion(String machineVersion) {
        this.machineVersion = machineVersion;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIdfa() {
        return idfa;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public String getIdfv() {
        return idfv;
    }

    public void setIdfv(String idfv) {
        this.idfv = idfv;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    /**
     * Returns false for a null or empty cache or unparsable text, and true once every present key
     * has been copied. Nothing is reset first, so fields absent from the cache keep what the
     * object already held.
     */
    public boolean load(String cache) {
        boolean success = false;
        if (!TextUtils.isEmpty(cache)) {
            try {
                JSONObject json = new JSONObject(cache);
                success = fillFromJson(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{'is_crack':'").append(crackFlag).append("', 'net_isp':'").append(netIsp)
                .append("', 'os_ver':'").append(osVersion).append("', 'netconn_type':'")
                .append(netconnType).append("', 'machine_version':'").append(machineVersion)
                .append("', 'imei':'").append(imei)
                .append("','mac':'").append(mac)
                .append("', 'idfa':'").append(idfa).append("', 'idfv':'").append(idfv)
                .append("', 'os':'").append(os).append("', 'adid':'").append(adid).append("'}");
        return sb.toString();
    }
}
