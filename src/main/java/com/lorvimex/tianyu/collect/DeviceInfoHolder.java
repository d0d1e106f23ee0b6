/*
 * Keeps the process-wide DeviceInfo up to date. refresh loads the cached copy from PrefsStore and
 * reads from the system only the IMSI prefix, IMEI or MAC values that are still missing. It
 * re-reads the network type on every call and writes the result back under the same key. TYCollect
 * calls refresh in init, active, login and reg.
 */
package com.lorvimex.tianyu.collect;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lorvimex.tianyu.collect.core.DeviceInfo2;
import com.lorvimex.tianyu.collect.core.PrefsStore;

class DeviceInfoHolder {
    static DeviceInfoHolder instance = new DeviceInfoHolder();
    DeviceInfo deviceInfo = new DeviceInfo();

    public static DeviceInfoHolder getInstance() {
        return instance;
    }

    public void refresh(Context context) {
        String cache = (String) PrefsStore.get(context, DeviceInfo.DEVICE_INFO_KEY, "");
        deviceInfo.load(cache);

        // The text "null" counts as missing here, just like an empty value.
        if (TextUtils.isEmpty(deviceInfo.getNetIsp()) || "null".equals(deviceInfo.getNetIsp())) {
            fillImsiPrefix(context);
        }
        if (TextUtils.isEmpty(deviceInfo.getImei()) || "null".equals(deviceInfo.getImei())) {
            fillImei(context);
        }
        // An empty, all-zero or 02:00:00:00:00:00 address counts as missing, so the MAC is read
        // again.
        if (TextUtils.isEmpty(deviceInfo.getMac()) || "00:00:00:00:00:00".equals(deviceInfo.getMac()) || "02:00:00:00:00:00".equals(deviceInfo.getMac())) {
            fillMac(context);
        }
        // Unlike the other fields, the network type is replaced on every refresh whether or not a
        // value is cached.
        fillNetconnType(context);

        PrefsStore.put(context, DeviceInfo.DEVICE_INFO_KEY, deviceInfo);
    }

    void fillImsiPrefix(Context context) {
        TelephonyManager tm = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        assert tm != null;
        try {
            String imsi = tm.getSubscriberId(); // 获取sim卡的imsi
            // Keeps only the first five characters, and only from an IMSI of six or more;
            // "123456789" gives "12345".
            if (!TextUtils.isEmpty(imsi) && imsi.length() >= 6) {
                deviceInfo.setNetIsp(imsi.substring(0, 5));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    void fillImei(Context context) {
        TelephonyManager tm = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        assert tm != null;
        try {
            String imei = tm.getDeviceId(); // 获取设备的imei
            deviceInfo.setImei(imei);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    void fillMac(Context context) {
        String mac = DeviceInfo2.getMacAddress(context);
        deviceInfo.setMac(mac);
    }

    void fillNetconnType(Context context) {
        String type = DeviceInfo2.getNetworkType(context);
        deviceInfo.setNetconnType(type);
    }
}
