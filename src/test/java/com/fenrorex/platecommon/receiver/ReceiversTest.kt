/*
 * Sends system broadcasts and settings changes through Robolectric to the receivers and observer
 * of this package, and counts the callbacks they make. Each test registers on the application
 * context and calls idle() so queued work is delivered before it asserts. The Bluetooth test also
 * sends two ordered pairing requests through a top-priority receiver and counts how many reach a
 * lower-priority one. The Wi-Fi test fixes the connection info the receiver reads. The brightness
 * test checks which settings keys reach the observer.
 */
package com.fenrorex.platecommon.receiver

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo

@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs the main looper's queued work, so broadcasts and observer callbacks have been delivered
     * before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun bluetoothReceiverReportsEachEventAndSwallowsPasskeyPairing() {
        val receiver = BlueToothStateReceiver()
        var changes = 0
        receiver.setOnBlueToothStateListener { changes++ }
        val filter = IntentFilter().apply {
            // Highest priority, so this receiver gets ordered pairing broadcasts before the
            // receiver registered at priority 0.
            priority = Int.MAX_VALUE
            listOf(BluetoothDevice.ACTION_BOND_STATE_CHANGED, BluetoothDevice.ACTION_PAIRING_REQUEST,
                BluetoothAdapter.ACTION_STATE_CHANGED, BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED).forEach { addAction(it) }
        }
        app.registerReceiver(receiver, filter)
        val later = mutableListOf<String>()
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { later += i.action!! }
        }, IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST).apply { priority = 0 })
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        // The device is marked bonded before any event is sent about it.
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)

        // A template; each variant below copies it and adds its own pairing-variant extra.
        val pairing = Intent(BluetoothDevice.ACTION_PAIRING_REQUEST).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
        // Robolectric finishes a receiver's broadcasts one at a time: idle after each
        listOf(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device),
            Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON),
            Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED).putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)).forEach { app.sendBroadcast(it); idle() }
        // Both are sent as ordered broadcasts, so the top-priority receiver can stop them before
        // they reach the lower one.
        for (variant in listOf(BluetoothDevice.PAIRING_VARIANT_PASSKEY_CONFIRMATION, BluetoothDevice.PAIRING_VARIANT_PIN)) {
            app.sendOrderedBroadcast(Intent(pairing).putExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, variant), null)
            idle()
        }
        // 5 is three plain events plus two pairing requests. later holds one action, so one of the
        // two pairing requests was stopped before the priority-0 receiver.
        assertEquals(5, changes)
        assertEquals(1, later.size)

        // With the listener cleared, a further state change is not counted and the broadcast still
        // passes without error.
        receiver.setOnBlueToothStateListener(null)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED))
        idle()
        assertEquals(5, changes)
    }

    @Test
    fun wifiReceiverReportsStateNameAndSignal() {
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Wi-Fi is enabled and given the SSID and RSSI that the receiver reads when it reports.
        wifi.isWifiEnabled = true
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID("\"Office\"")
            shadowOf(it).setRssi(-60)
        })
        val heard = mutableListOf<Triple<Boolean, String, Int>>()
        val receiver = WifiControllerReceiver()
        receiver.setWifiListener { open, name, signal -> heard += Triple(open, name, signal) }
        app.registerReceiver(receiver, IntentFilter().apply {
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION); addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        })
        // The network-state broadcast carries CONNECTED Wi-Fi info, while the connectivity
        // broadcast carries nothing. Both produce a report.
        val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        // Both reports are (true, "Office", 2): the quotes around the SSID are stripped and an
        // RSSI of -60 is reported as 2.
        assertEquals(List(2) { Triple(true, "Office", 2) }, heard)
    }

    @Test
    fun brightnessObserverHearsBrightnessChangesUntilUnregistered() {
        var changes = 0
        // BrightnessObserver is given a ContentObserver on the main looper and registers it on the
        // content resolver.
        val observer = BrightnessObserver(app, object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) { changes++ }
        })
        observer.registerContentObserver()
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 90)
        // Only the brightness change counts. The screen-off-timeout change does not reach the
        // observer, so changes is 1.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, 60000)
        idle()
        assertEquals(1, changes)
        // After unregistering, a further brightness change is not counted.
        observer.unregisterContentObserver()
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 100)
        idle()
        assertEquals(1, changes)
    }
}
