/*
 * Reads device identifiers: a MAC address, chosen by Android version, and the current network
 * type. getMacAddress picks the source. Below 6.0 it uses WifiManager connection info, and on 6.0
 * it uses getMacFallback. On 7.0 and later it tries the wlan0 address read through cat, then the
 * first network interface with a hardware address, then busybox ifconfig output. The shell-based
 * sources run a command with Runtime.exec and read its output line by line. getNetworkType maps
 * the active connection to WIFI, 2G, 3G, 4G or UNKNOWN.
 */
package com.lorvimex.tianyu.collect.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceInfo2 {


    /**
     * Takes the text after "HWaddr" on the first matching line and drops the line's last
     * character. For example, "eth0 HWaddr 00:11:22:33:44:55 " yields " 00:11:22:33:44:55",
     * keeping the leading space. When no line matches, the fixed placeholder string is returned.
     * When the command fails, the text execAndFindLine returned is passed back unchanged.
     */
    private static String getIfconfigMac() {
        String wifi = execAndFindLine("busybox ifconfig", "HWaddr");
        if (wifi == null) {
            wifi = "网络异常";
        } else if (wifi.length() > 0 && wifi.contains("HWaddr")) {
            wifi = wifi.substring(wifi.indexOf("HWaddr") + 6, wifi.length() - 1);
        }
        return wifi;
    }



    /**
     * The three branches cover every SDK level, so the initial value is always replaced by what
     * the chosen source returns. On 7.0 and later, each later source is tried only when the
     * earlier ones returned null. An empty string from cat therefore stops the chain.
     */
    public static String getMacAddress(Context ctx) {
        String mac = "00:00:00:00:00:00";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { //6.0before
            mac = getWifiMac(ctx);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //7.0before
            mac = getMacFallback(ctx);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mac = getMacFromCat();
            if (mac == null) {
                mac = getMacFromInterfaces();
            }
            if (mac == null) {
                mac = getIfconfigMac();
            }
        }
        return mac;
    }


    /**
     * 读取所有行
     */
    private static String readAll(Reader r) throws IOException {
        StringBuilder str = new StringBuilder();
        char[] buffer = new char[4096];
        // Only the chars each read filled are appended, so a short final chunk adds no leftover
        // buffer data; reading stops when read returns -1.
        int chars = r.read(buffer);
        while (chars >= 0) {
            str.append(buffer, 0, chars);
            chars = r.read(buffer);
        }
        return str.toString();
    }

    /**
     * 读某个文件
     */
    private static String readFile(String path) throws IOException {
        // An IOException from opening or reading the file propagates to the caller.
        FileReader r = new FileReader(path);
        String res = readAll(r);
        r.close();
        return res;
    }


    /**
     * Runs cmdLine and returns the first output line that contains mask, using a plain
     * case-sensitive match. Returns null when the output ends without a match. If the command or a
     * read throws, it returns the lines read so far, joined with no separator, or "" when none
     * were read.
     */
    private static String execAndFindLine(String cmdLine, String mask) {
        String res = "";
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(cmdLine);
            InputStreamReader inStreamRdr = new InputStreamReader(process.getInputStream());
            BufferedReader inBuffRdr = new BufferedReader(inStreamRdr);
            String line;
            // readLine strips line endings, so mask is tested against each line's text alone.
            while ((line = inBuffRdr.readLine()) != null) {
                if (line.contains(mask)) {
                    return line;
                }
                res += line;
            }
            // 读完仍未找到
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // destroy also closes the process's streams, the one the reader wraps among them.
            if (process != null) {
                process.destroy();
            }
        }
        return res;
    }



    /**
     * Prints each byte as two uppercase hex digits joined by colons; for example {0x0A, 0x1B, -1}
     * gives "0A:1B:FF", since %02X prints a negative byte in its unsigned form. Null or empty
     * input returns null, so callers move on to the next source.
     */
    private static String formatMac(byte[] mac) {
        if (mac == null || mac.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : mac) {
            // 以X： 的格式插入到stringBuilder后面，X表示一个字节
            sb.append(String.format("%02X:", b));
        }
        if (sb.length() > 0) {
            // 去掉最后一个多余的冒号
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }


    /**
     * Walks interfaces in enumeration order and keeps the first non-null formatted hardware
     * address. Interfaces whose address is null or empty are passed over. A failure to list the
     * interfaces, or to read one address, is printed and treated as no address. The result is null
     * when no interface has one.
     */
    private static String getMacFromInterfaces() {
        String mac = null;
        Enumeration<NetworkInterface> networkInterfaceEnumeration = null;
        try {
            // 调用该方法获取到网络接口枚举
            networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }

        if (networkInterfaceEnumeration != null) {
            while (networkInterfaceEnumeration.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaceEnumeration.nextElement();
                try {
                    // 调用getHardwareAddress即可获取到其硬件地址，也就是mac地址，若无mac则返回为null
                    mac = formatMac(networkInterface.getHardwareAddress());
                    if (mac != null) {
                        break;
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }

            }
        }
        return mac;
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkType(Context context) {
        // Returns UNKNOWN when there is no active network or when its type is neither Wi-Fi nor
        // one of the mobile types listed. For a mobile type, TelephonyManager's radio technology
        // picks the generation; for example, LTE gives 4G and HSPA gives 3G.
        String strNetworkType = "UNKNOWN";
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            strNetworkType = "UNKNOWN";
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            strNetworkType = "WIFI";
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
                || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE_MMS
                || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE_SUPL
                || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE_DUN
                || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE_HIPRI) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            switch (telephonyManager.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    strNetworkType = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    strNetworkType = "2G";
                    break;
                case 7/*TelephonyManager.NETWORK_TYPE_1xRTT*/:
                    strNetworkType = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    strNetworkType = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    strNetworkType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    strNetworkType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    strNetworkType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    strNetworkType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    strNetworkType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    strNetworkType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    strNetworkType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    strNetworkType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    strNetworkType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    strNetworkType = "4G";
                    break;
                case 11/*TelephonyManager.NETWORK_TYPE_IDEN*/:
                    strNetworkType = "2G";
                    break;
                // Any radio technology not listed above gives UNKNOWN.
                default:
                    strNetworkType = "UNKNOWN";
                    break;
            }
        }
        return strNetworkType;
    }

    // 读取 wlan0 的mac地址
    private static String getMacFromCat() {
        BufferedReader bufferedReader = null;
        String mac = null;
        InputStreamReader inputStreamReader = null;
        try {
            String cmd = "cat /sys/class/net/wlan0/address";
            Process process = Runtime.getRuntime().exec(cmd);
            inputStreamReader = new InputStreamReader(process.getInputStream());
            bufferedReader = new LineNumberReader(inputStreamReader);
            mac = bufferedReader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both stay null when exec throws, and mac stays null for the next source.
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mac;
    }

    //android 6.0之前的获取mac地址方法
    private static String getWifiMac(Context ctx) {
        // Returns whatever WifiInfo reports for the current connection, with no permission check,
        // unlike getWifiMacWithPermission.
        WifiManager wifiMan = (WifiManager) ctx
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();
        return wifiInfo.getMacAddress();
    }


    //android 7.0之前的版本获取 MAC 地址的方法
    private static String getMacFallback(Context ctx) {

        String mac_s = "";
        // getMacAddress calls this only on 6.0, where this guard is false, so the
        // permission-checked Wi-Fi lookup is skipped there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mac_s = getWifiMacWithPermission(ctx);
            if (!TextUtils.isEmpty(mac_s)) {
                return mac_s;
            }
        }

        // Reset because the Wi-Fi lookup may have left null or an empty string.
        mac_s = "";
        try {
            Process pp = Runtime.getRuntime()
                    .exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // 只读取第一行
            String line = input.readLine();
            if (null != line) {
                mac_s = line.trim();
            }
            // destroy also closes the output the reader wraps.
            pp.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Falls back to eth0's address file when cat failed or printed nothing. The text is
        // upper-cased and cut to its first 17 chars, the length of six colon-separated hex pairs
        // such as "00:11:22:33:44:55". A file shorter than 17 chars throws, which is printed and
        // leaves mac_s empty.
        if (null == mac_s || "".equals(mac_s)) {
            try {
                mac_s = readFile("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return mac_s;
    }

    /**
     * Returns "" when ACCESS_WIFI_STATE is not granted or when the lookup throws; otherwise it
     * returns what WifiInfo reports.
     */
    private static String getWifiMacWithPermission(Context ctx) {
        String macAddress = "";
        if (!hasWifiPermission(ctx)) {
            return macAddress;
        }
        WifiManager wifi = (WifiManager) ctx
                .getSystemService(Context.WIFI_SERVICE);
        try {
            WifiInfo info = wifi.getConnectionInfo();
            macAddress = info.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;

    }

    private static boolean hasWifiPermission(Context ctx) {
        if (PackageManager.PERMISSION_GRANTED == ctx.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE)) {
            return true;
        } else {
            return false;
        }
    }

}
