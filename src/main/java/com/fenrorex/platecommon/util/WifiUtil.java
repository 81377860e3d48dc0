/*
 * Reads and toggles the device Wi-Fi through the system WifiManager, which each method fetches
 * from the context's application context after first returning a neutral value (empty name, false
 * or NETWORK_WIFI_NONE) when the context or its application context is null. A lazily created
 * shared instance exposes the calls, and it keeps no state between them, so they may be called in
 * any order.
 */
package com.fenrorex.platecommon.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiUtil {
    /**
     * Levels returned by getWifiSignal, from 0 to 3; a higher value means a stronger signal, so
     * callers can compare them as numbers.
     */
    public static final int NETWORK_WIFI_STRONG = 3;
    public static final int NETWORK_WIFI_MIDDLE = 2;
    public static final int NETWORK_WIFI_WEAK = 1;
    public static final int NETWORK_WIFI_NONE = 0;
    private static WifiUtil instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static WifiUtil getInstances() {
        if (instance == null) {
            instance = new WifiUtil();
        }
        return instance;
    }

    /**
     * 获取当前连接的WIFI名称
     *
     * @param context
     * @return 当前连接的WIFI名称
     */
    public String getCurWIFIName(Context context) {
        if (context == null || context.getApplicationContext() == null) {
            return "";
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        int wifiStatus = wifiManager.getWifiState();
        if (wifiStatus != WifiManager.WIFI_STATE_ENABLED) {//当前WIFI未开启
            return "";
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return "";
        }
        // The platform wraps a readable SSID in double quotes, so the quotes are stripped, e.g.
        // "\"Office\"" becomes Office.
        String wifiId = wifiInfo.getSSID().replace("\"", "");
        // The platform's placeholder for an unavailable network name becomes the same empty result
        // as the other no-connection cases.
        if (wifiId.equals("<unknown ssid>")) {
            return "";
        }
        return wifiId;
    }

    /**
     * 打开或关闭WIFI开关
     *
     * @param context
     */
    public void openOrCloseWifi(Context context) {
        if (context == null || context.getApplicationContext() == null) {
            return;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        final int status = wifiManager.getWifiState();
        // Only the fully enabled state switches Wi-Fi off; the enabling, disabling and unknown
        // states all request it on.
        if (status == WifiManager.WIFI_STATE_ENABLED) {
            wifiManager.setWifiEnabled(false);
        } else {
            wifiManager.setWifiEnabled(true);
        }
    }

    /**
     * 判断WIFI开关是否打开
     *
     * @param context
     * @return true WIFI开关已打开
     */
    public boolean isOpenWifi(Context context) {

        if (context == null || context.getApplicationContext() == null) {
            return false;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        final int status = wifiManager.getWifiState();

        if (status == WifiManager.WIFI_STATE_ENABLED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取当前WIFI信号强度
     *
     * @param context
     * @return 信号强度 ：0~3
     */
    public int getWifiSignal(Context context) {
        if (context == null || context.getApplicationContext() == null) {
            return NETWORK_WIFI_NONE;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Reads the RSSI of the current connection without first checking whether Wi-Fi is on.
        int signalLevel = wifiInfo.getRssi();
        // Buckets RSSI in dBm, each upper bound inclusive: -45 gives STRONG, -50 and -69 give
        // MIDDLE, -70 and -99 give WEAK, and -100 or lower, or any positive reading, gives NONE.
        if (signalLevel <= 0 && signalLevel > -50) {
            return NETWORK_WIFI_STRONG;
        } else if (signalLevel <= -50 && signalLevel > -70) {
            return NETWORK_WIFI_MIDDLE;
        } else if (signalLevel <= -70 && signalLevel > -100) {
            return NETWORK_WIFI_WEAK;
        } else {
            return NETWORK_WIFI_NONE;
        }
    }
}
