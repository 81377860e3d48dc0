/*
 * Receives Bluetooth broadcasts and logs each one by its action: device found, pairing request,
 * discovery start and finish, bond-state change, adapter on or off, and A2DP connection and
 * playing changes. Before the action is checked, every broadcast fires the single registered
 * listener's onStateChange with no details, so the listener learns only that something happened.
 * The one action that changes delivery is a passkey-confirmation pairing request, which is
 * aborted.
 */
package com.fenrorex.platecommon.receiver;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenrorex.logger.Logger;

public class BlueToothStateReceiver extends BroadcastReceiver {

    public static int DEFAULT_VALUE_BULUETOOTH = 1000; // 默认的值
    /**
     * Public, and set through setOnBlueToothStateListener; only one listener is held, and a new
     * one replaces the old.
     */
    public OnBlueToothStateListener mOnBlueToothStateListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Read for every action; the found and bond-state branches call methods on it, so those
        // broadcasts must carry the device extra.
        BluetoothDevice bleDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        // Fired before the action is examined, so the listener runs for every broadcast this
        // receiver gets, including ones it only logs.
        if (mOnBlueToothStateListener != null) {
            mOnBlueToothStateListener.onStateChange();
        }

        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            // 每搜索到一个设备就会发送一条该广播
            Logger.d("===BlueToothStateReceiver===found:" + bleDevice.getName() + ",,,bondstate: " + bleDevice.getBondState());

        } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) { // 监听配对操作，并abort广播接收器
            // Integer.MIN_VALUE is the fallback when the variant extra is missing; it matches no
            // pairing variant, so the abort is skipped.
            int type = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, Integer.MIN_VALUE);
            if (type == BluetoothDevice.PAIRING_VARIANT_PASSKEY_CONFIRMATION) {
                intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_KEY, Integer.MIN_VALUE);
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    Logger.d("===BlueToothStateReceiver=== ble 收到蓝牙配对广播");
                }
                // abortBroadcast stops an ordered broadcast from reaching lower-priority
                // receivers; it runs for passkey confirmation even when the device extra is null.
                abortBroadcast();
            }

        } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) { // 本地蓝牙适配器启动了搜索过程才会发送该广播
            Logger.d("===BlueToothStateReceiver===onBondDevice: 开始搜索--->");

        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) { // 扫描结束
            Logger.d("===BlueToothStateReceiver===onBondDevice: 搜索结束--->");

        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            Logger.d("===BlueToothStateReceiver===蓝牙绑定状态改变！");
            // getBondState is read again in each else-if; a state outside these three is not
            // logged.
            if (bleDevice.getBondState() == BluetoothDevice.BOND_BONDING) {
                Logger.d("===BlueToothStateReceiver===设备正在绑定中...");

            } else if (bleDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                Logger.d("===BlueToothStateReceiver===设备已绑定！");

            } else if (bleDevice.getBondState() == BluetoothDevice.BOND_NONE) {
                Logger.d("===BlueToothStateReceiver===设备未绑定！");
            }

        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // A missing extra gives 0, which falls into the else branch, as does every state other
            // than STATE_ON, including turning on and turning off.
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            if (blueState == BluetoothAdapter.STATE_ON) {
                Logger.d("===BlueToothStateReceiver===蓝牙已打开");
            } else {
                Logger.d("===BlueToothStateReceiver===蓝牙未打开");
            }

        } else if (action.equals(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)) {
            // A missing extra defaults to 0, the value of STATE_DISCONNECTED, so it is logged as a
            // disconnect.
            int state = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, 0);
            if (state == BluetoothA2dp.STATE_CONNECTED) {
                Logger.d("===BlueToothStateReceiver===BluetoothA2dp.STATE_CONNECTED");
            } else if (state == BluetoothA2dp.STATE_CONNECTING) {
                Logger.d("===BlueToothStateReceiver===BluetoothA2dp.STATE_CONNECTING");
            } else if (state == BluetoothA2dp.STATE_DISCONNECTING) {
                Logger.d("===BlueToothStateReceiver===BluetoothA2dp.STATE_DISCONNECTING");
            } else if (state == BluetoothA2dp.STATE_DISCONNECTED) {
                Logger.d("===BlueToothStateReceiver===BluetoothA2dp.STATE_DISCONNECTED");
            }

        } else if (action.equals(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED)) {
            Logger.d("===BlueToothStateReceiver===BluetoothA2dp.BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED");
            intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, BluetoothA2dp.STATE_NOT_PLAYING);
        }
    }

    /**
     * Callback with no arguments; implementers get neither the action nor the device and must
     * query the state themselves if they need it.
     */
    public interface OnBlueToothStateListener {
        void onStateChange();
    }

    public void setOnBlueToothStateListener(OnBlueToothStateListener onBlueToothStateListener) {
        mOnBlueToothStateListener = onBlueToothStateListener;
    }
}
