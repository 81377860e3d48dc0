package com.fenrorex.platecommon.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.lang.reflect.Method;
import java.util.Set;

/**
 * Bluetooth helpers of the nameplate tile: adapter state, the name of the connected device, and
 * the on/off toggle. Each method returns a neutral value when the device has no adapter.
 */
public class BluetoothUtil {
    private static BluetoothUtil instance;

    public static BluetoothUtil getInstances() {
        if (instance == null) {
            instance = new BluetoothUtil();
        }
        return instance;
    }

    /**
     * 判断蓝牙是否打开
     */
    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 获取当前连接的蓝牙设备名称
     *
     * @return the name of the first paired device that is connected, or "" when none is
     */
    public String getConnectedBleName() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return "";
        }
        Set<BluetoothDevice> devices = adapter.getBondedDevices();
        if (devices == null) {
            return "";
        }
        for (BluetoothDevice device : devices) {
            try {
                // isConnected() is not in the public SDK; the platform keeps it for system apps.
                Method isConnected = BluetoothDevice.class.getMethod("isConnected");
                if ((Boolean) isConnected.invoke(device)) {
                    return device.getName();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 打开或关闭蓝牙
     */
    public void turnOnOrOffBluetooth(Context context) {
        if (context == null || context.getApplicationContext() == null) {
            return;
        }
        BluetoothManager manager = (BluetoothManager) context.getApplicationContext()
                .getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            return;
        }
        if (adapter.isEnabled()) {
            adapter.disable();
        } else {
            adapter.enable();
        }
    }
}
