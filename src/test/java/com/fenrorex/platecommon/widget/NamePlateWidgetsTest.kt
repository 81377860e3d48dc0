/*
 * Tests the name-plate status widgets under Robolectric. Each widget is built against shadowed
 * system services, then driven by the broadcasts, settings changes or events it listens for. After
 * each change, idle() runs the work queued on the main looper before the test reads icon
 * resources, texts or progress. The seek bars are moved by drag(), a real touch sequence on a
 * laid-out bar. The last test counts registered receivers and content observers to check that
 * widgets register on attach and let go on detach.
 */
package com.fenrorex.platecommon.widget

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.fenrorex.platecommon.R
import com.fenrorex.platecommon.receiver.BlueToothStateReceiver
import com.fenrorex.platecommon.receiver.WifiControllerReceiver
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

@RunWith(RobolectricTestRunner::class)
class NamePlateWidgetsTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    /**
     * Broadcasts, content observer callbacks and LiveEventBus posts reach the widgets through the
     * main looper. Without idle() the assertions would run before any of them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Robolectric records which resource a drawable was loaded from, so icons are compared by
     * resource id.
     */
    private fun resOf(d: Drawable?) = shadowOf(d).createdFromResId

    /** Drags a laid-out seek bar from its left quarter to three quarters, as a finger would. */
    private fun drag(bar: SeekBar) {
        // Without a measured width, a touch's x position could not be turned into a progress
        // value. So the bar is given a 200 by 40 box first.
        val parent = FrameLayout(app).apply { addView(bar, 200, 40) }
        parent.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 200, 40)
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, 20f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150f, 20f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 150f, 20f, 0))
        idle()
    }

    @Test
    fun statusBarHomeAndMessageIconsPostTheirEvents() {
        val posted = mutableListOf<String>()
        // observeForever needs no lifecycle owner, so the observers receive posts inside a plain
        // test.
        LiveEventBus.get<Any>("show_home_page").observeForever(Observer { posted += "home" })
        LiveEventBus.get<Any>("click_home_message_icon_event").observeForever(Observer { posted += "message" })
        val bar = NamePlateBarContentContainer(app)
        bar.findViewById<ImageView>(R.id.iv_home).performClick()
        bar.findViewById<ImageView>(R.id.iv_message).performClick()
        bar.findViewById<ImageView>(R.id.iv_left).performClick()
        idle()
        // iv_left is clicked too, but only the home and message posts are expected, in click
        // order.
        assertEquals(listOf("home", "message"), posted)
    }

    @Test
    fun wifiTileFollowsWifiBroadcastsAndTapTogglesWifi() {
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The tile reads the Wi-Fi state when it is built, so Wi-Fi is turned off first to get the
        // dimmed icon and the plain "WIFI" label.
        wifi.isWifiEnabled = false
        val tile = NamePlateWifiView(app)
        val icon = tile.findViewById<ImageView>(R.id.iv_bg_icon)
        val text = tile.findViewById<TextView>(R.id.tv_bottom_text)
        assertEquals(R.mipmap.ic_statusbar_wifi_d_nameplate, resOf(icon.background))
        assertEquals("WIFI", text.text.toString())

        wifi.isWifiEnabled = true
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("\"Office\"") })
        // Changing the shadow alone does not refresh the tile. The state-changed broadcast does,
        // after which the SSID is shown without its quotes.
        app.sendBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
            .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED))
        idle()
        assertEquals(R.mipmap.ic_statusbar_wifi_n_nameplate, resOf(icon.background))
        assertEquals("Office", text.text.toString())

        tile.findViewById<View>(R.id.ll_content).performClick()
        // Tapping the content area toggles Wi-Fi, here from on to off.
        assertEquals(false, wifi.isWifiEnabled)
    }

    @Test
    fun bluetoothTileFollowsBluetoothBroadcastsAndTapTogglesIt() {
        // Android 12 and later require BLUETOOTH_CONNECT for adapter calls such as reading the
        // state or device names.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(false)
        val tile = NamePlateBluetoothView(app)
        val icon = tile.findViewById<ImageView>(R.id.iv_bg_icon)
        val text = tile.findViewById<TextView>(R.id.tv_bottom_text)
        assertEquals(R.mipmap.ic_statusbar_bluetoot_d_nameplate, resOf(icon.background))
        assertEquals("蓝牙", text.text.toString())

        shadowOf(adapter).setEnabled(true)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        idle()
        assertEquals(R.mipmap.ic_statusbar_bluetoot_n_nameplate, resOf(icon.background))
        // Turning Bluetooth on changes the icon, but the label stays 蓝牙 until a device connects.
        assertEquals("蓝牙", text.text.toString())

        val headset = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(headset).setName("Headset")
        shadowOf(headset).setConnected(true)
        shadowOf(adapter).setBondedDevices(setOf(headset))
        // The device must be bonded and connected on the shadow before the A2DP broadcast arrives,
        // so the tile can read its name.
        app.sendBroadcast(Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
            .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, headset))
        idle()
        assertEquals("Headset", text.text.toString())

        tile.findViewById<View>(R.id.ll_content).performClick()
        assertEquals(false, adapter.isEnabled)
    }

    @Test
    fun batteryTileShowsLevelIconAndChargingFromBatteryBroadcast() {
        val tile = NamePlateElectricityView(app)
        fun battery(level: Int, plugged: Int) {
            // A sticky broadcast stays with the system, so a receiver registered after the send
            // still gets the latest battery state.
            app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_PLUGGED, plugged))
            idle()
        }
        val icon = tile.findViewById<ImageView>(R.id.iv_electricity)
        val charging = tile.findViewById<View>(R.id.iv_fill_electricity)
        // Levels are paired with their expected icons around each step. 4 and 19 get different
        // icons, as do 19 and 20, and 79 and 80. The map keeps insertion order, so levels run
        // upward.
        val expected = mapOf(4 to R.mipmap.ic_statusbar_battery2_5_nameplate, 19 to R.mipmap.ic_statusbar_battery2_4_nameplate,
            20 to R.mipmap.ic_statusbar_battery2_3_nameplate, 79 to R.mipmap.ic_statusbar_battery2_2_nameplate,
            80 to R.mipmap.ic_statusbar_battery2_1_nameplate)
        for ((level, res) in expected) {
            battery(level, 0)
            assertEquals(res, resOf(icon.background))
            assertEquals("$level%", tile.findViewById<TextView>(R.id.tv_electricity).text.toString())
            assertEquals(View.GONE, charging.visibility)
        }
        // A nonzero plugged value such as AC is expected to show the charging mark.
        battery(55, BatteryManager.BATTERY_PLUGGED_AC)
        assertEquals(View.VISIBLE, charging.visibility)
    }

    @Test
    fun brightnessBarFollowsAndWritesTheSystemBrightness() {
        val resolver = app.contentResolver
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 51)
        val bar = NamePlateBrightnessSeekBar(app)
        // 51 of the system's 0 to 255 range is 20 percent, so the bar starts at 20; 153 later
        // gives 60.
        assertEquals(20, bar.progress)
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 153)
        idle()
        assertEquals(60, bar.progress)

        // The drag is expected to switch automatic brightness back to manual, so the value written
        // takes effect.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
        drag(bar)
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE))
        assertNotEquals(60, bar.progress)
        // The written brightness is progress * 255 / 100 in integer arithmetic. A new bar reads
        // back brightness * 100 / 255, which can be one lower: progress 75 writes 191, and 191
        // reads back as 74.
        assertEquals(bar.progress * 255 / 100, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS))
        assertEquals(Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS) * 100 / 255, NamePlateBrightnessSeekBar(app, null, 0, 0).progress)
    }

    @Test
    fun barsInflatedWithoutAStyleDrawATrackAndThumb() {
        // An attribute set with no style checks that the bars build their own track and thumb and
        // still measure to a positive height.
        val attrs = Robolectric.buildAttributeSet().build()
        for (bar in listOf(NamePlateBrightnessSeekBar(app, attrs), NamePlateVoiceSeekBar(app, attrs))) {
            bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            assertTrue(bar.measuredHeight > 0 && bar.thumb != null)
        }
    }

    @Test
    fun volumeBarFollowsAndSetsMusicVolumeWithHeadsetMaximumTen() {
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0)
        val bar = NamePlateVoiceSeekBar(app)
        // Music at its stream maximum shows as 100.
        assertEquals(100, bar.progress)

        @Suppress("DEPRECATION") audio.isWiredHeadsetOn = true
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        // With a wired headset on, music volume 5 and the headset volume setting at 5, the bar is
        // expected to show 50, as on a 0 to 10 scale.
        Settings.System.putInt(app.contentResolver, "volume_music_headset", 5)
        idle()
        assertEquals(50, bar.progress)

        drag(bar)
        assertNotEquals(50, bar.progress)
        // The volume set is progress * 10 / 100 in integer arithmetic: progress 73 sets 7, which a
        // new bar then shows as 70.
        assertEquals(bar.progress * 10 / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 10, NamePlateVoiceSeekBar(app, null, 0, 0).progress)
    }

    @Test
    fun tilesAndBarsLetGoOfTheirScreenWhenDetachedAndListenAgainWhenAttached() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val host = controller.get()
        val parent = FrameLayout(host).also { host.setContentView(it) }
        val views = listOf(NamePlateWifiView(host), NamePlateBluetoothView(host), NamePlateElectricityView(host),
            NamePlateBrightnessSeekBar(host), NamePlateVoiceSeekBar(host))
        // held() counts the widget receivers still registered, plus the distinct content observers
        // on the two settings URIs. The set keeps an observer registered on both URIs from being
        // counted twice.
        fun held() = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.map { it.broadcastReceiver }.count {
            it is WifiControllerReceiver || it is BlueToothStateReceiver || it is NamePlateElectricityView.ElectricityReceiver
        } + listOf(Settings.System.CONTENT_URI, Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS))
            .flatMap { shadowOf(host.contentResolver).getContentObservers(it) }.toSet().size
        views.forEach { parent.addView(it) }
        // Five views are attached, and five registrations are expected.
        assertEquals(5, held())
        parent.removeAllViews()
        // Removing the views from the parent detaches them, and no registration is expected to
        // remain.
        assertEquals(0, held())
        views.forEach { parent.addView(it) }
        assertEquals(5, held())
        controller.destroy()
        // Destroying the activity detaches the re-added views, and again nothing is expected to
        // remain registered.
        assertEquals(0, held())
    }
}
