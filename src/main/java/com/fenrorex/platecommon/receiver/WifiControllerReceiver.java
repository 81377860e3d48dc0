/*
 * Turns Wi-Fi broadcasts into one callback carrying whether Wi-Fi is on, the current network name
 * and a signal value, all read from WifiUtil. Each broadcast calls the single registered listener
 * at most once. Network-state and switch-state actions call it from their own branches after
 * logging; every other action, such as a signal-strength change, calls it before its logging.
 */
package com.fenrorex.platecommon.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.fenrorex.platecommon.util.WifiUtil;

public class WifiControllerReceiver extends BroadcastReceiver {

    private static final String TAG = "WifiControllerReceiver";

    /**
     * Public, and replaced by setWifiListener; it may be null, which every call site checks.
     */
    public WifiListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read once per broadcast, before the action is checked. Network-state and switch-state
        // actions reach the listener in their own branches below, every other action here.
        boolean isOpen = WifiUtil.getInstances().isOpenWifi(context);
        String wifiName = WifiUtil.getInstances().getCurWIFIName(context);
        int wifiSignal = WifiUtil.getInstances().getWifiSignal(context);
        Log.d(TAG, "=== WifiControllerReceiver  ==== isOpen:" + isOpen + ",,wifiName:" + wifiName + ",,,wifiSignal:" + wifiSignal);
        // getAction is used without a null check, so each broadcast must carry an action.
        if (mListener != null && !intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                && !intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            mListener.onListener(isOpen, wifiName, wifiSignal);
        }
        // wifi 信号强度变化
        if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {
            // WifiUtil is queried again here, so the logged value can differ from the wifiSignal
            // already passed to the listener.
            Log.i(TAG, "wifi信号强度变化 === " + WifiUtil.getInstances().getWifiSignal(context));
        }
        // wifi 连接状态
        if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            // The info extra is assumed present; only DISCONNECTED and CONNECTED are logged, and
            // other states such as CONNECTING log nothing but still reach the listener.
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                Log.i(TAG, "wifi断开");
            } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                Log.i(TAG, "连接到网络 " + WifiUtil.getInstances().getCurWIFIName(context));
            }
            if (mListener != null) {
                mListener.onListener(isOpen, wifiName, wifiSignal);
            }
        }
        // wifi 开关状态
        if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            // A missing extra defaults to WIFI_STATE_DISABLED and is logged as switched off; the
            // enabling and disabling states log nothing.
            int wifistate = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
            if (wifistate == WifiManager.WIFI_STATE_DISABLED) {
                Log.i(TAG, "系统关闭wifi");
            } else if (wifistate == WifiManager.WIFI_STATE_ENABLED) {
                Log.i(TAG, "系统开启wifi");
            }
            if (mListener != null) {
                mListener.onListener(isOpen, wifiName, wifiSignal);
            }
        }
    }

    public void setWifiListener(WifiListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the three values read at the start of onReceive, not the broadcast's own extras.
     */
    public interface WifiListener {
        void onListener(boolean isOpen, String wifiName, int wifiSignal);
    }

}
