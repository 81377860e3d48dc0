/*
 * Tests the util helpers under Robolectric, each against a shadowed system service that the test
 * sets up first. The services are the Wi-Fi manager, system settings and the window, the activity
 * manager's task list, activity lifecycle tracking, and a static no-wakeup registry. Every test
 * sets the service or shadow into a known state, calls the helper, and compares what it returns or
 * changes. ActivityLifecycleUtils and WakeupActivityUtils are called through static members, so
 * the order of calls inside each of those tests matters.
 */
package com.fenrorex.platecommon.util

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import com.fenrorex.universal.app.FenrorexApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWifiInfo

/**
 * KeepActivity is a subclass of its own, so its simple class name differs from a plain Activity's
 * and finishAllActivity can be told to spare it by that name.
 */
class KeepActivity : Activity()

/**
 * Robolectric builds FenrorexApplication as the application, so `app` below is that class rather
 * than a default Application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FenrorexApplication::class)
class SystemUtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun wifiUtilReadsNameStateAndSignalLevel() {
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = ShadowWifiInfo.newInstance()
        shadowOf(wifi).setConnectionInfo(info)
        // With Wi-Fi off, the test expects false and an empty name even though a connection info
        // with a default SSID is set.
        wifi.isWifiEnabled = false
        assertEquals(listOf<Any>(false, ""), listOf(WifiUtil.getInstances().isOpenWifi(app), WifiUtil.getInstances().getCurWIFIName(app)))
        wifi.isWifiEnabled = true
        // Android reports "<unknown ssid>" when the network name cannot be read, and the helper is
        // expected to turn it into an empty name.
        shadowOf(info).setSSID("<unknown ssid>")
        assertEquals("", WifiUtil.getInstances().getCurWIFIName(app))
        // Android wraps UTF-8 SSIDs in double quotes, so the helper is expected to strip them:
        // "\"Office\"" reads as Office.
        shadowOf(info).setSSID("\"Office\"")
        assertEquals(listOf<Any>(true, "Office"), listOf(WifiUtil.getInstances().isOpenWifi(app), WifiUtil.getInstances().getCurWIFIName(app)))
        // Each RSSI is set on the shadow info and then read back at once. The values sit on either
        // side of each expected step: -70 gives 1 but -69 gives 2, and -100 gives 0 but -99 gives
        // 1.
        val levels = listOf(-40, -50, -69, -70, -99, -100).map { shadowOf(info).setRssi(it); WifiUtil.getInstances().getWifiSignal(app) }
        assertEquals(listOf(3, 2, 2, 1, 1, 0), levels)
    }

    @Test
    fun brightnessAndStatusBarUtilsChangeTheSystemAndWindow() {
        // setup() runs create, start and resume, so the activity has a window and decor view for
        // the status bar checks below.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ScreenBrightnessUtils.setScreenBrightness(activity, 77)
        // The brightness is checked both in the system setting and through the helper's own
        // getter, so a helper that only cached the value would fail here.
        assertEquals(77, Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS))
        assertEquals(77, ScreenBrightnessUtils.getScreenBrightness(activity))

        StatusBarUtils.setTranslateBar(activity)
        val window = activity.window
        assertEquals(Color.TRANSPARENT, window.statusBarColor)
        // These three checks together expect a see-through status bar that the window paints
        // itself, with content laid out underneath it.
        assertTrue(window.attributes.flags and WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS != 0)
        assertTrue(window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN != 0)
    }

    @Test
    fun taskUtilsSeesWhetherTheTopTaskIsAnotherApp() {
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // top() replaces the shadow's whole task list with one task whose top activity belongs to
        // pkg.
        fun top(pkg: String) = shadowOf(am).setTasks(listOf(ActivityManager.RunningTaskInfo().apply { topActivity = ComponentName(pkg, "$pkg.Main") }))
        top("com.other.app")
        assertTrue(TaskUtils.isApplicationBroughtToBackground(app))
        top(app.packageName)
        assertFalse(TaskUtils.isApplicationBroughtToBackground(app))
    }

    @Test
    fun activityLifecycleUtilsTracksActivitiesAndBackground() {
        // init comes before any activity is built, so the activities below pass through the
        // tracker from their first callback.
        ActivityLifecycleUtils.init(app)
        val changes = mutableListOf<Boolean>()
        ActivityLifecycleUtils.registerRunBackgroundListener { changes += it }
        val keep = Robolectric.buildActivity(KeepActivity::class.java).create().start()
        val other = Robolectric.buildActivity(Activity::class.java).create().start()
        assertSame(other.get(), ActivityLifecycleUtils.getLastActivity())
        keep.stop(); other.stop()
        // After both stops, the recorded changes are expected to be one false followed by one
        // true, and the last value agrees with isBackground().
        assertEquals(listOf(false, true), changes)
        assertTrue(ActivityLifecycleUtils.isBackground())

        // Passing a class's simple name is expected to spare activities of that class: only the
        // plain Activity starts finishing.
        ActivityLifecycleUtils.finishAllActivity("KeepActivity")
        assertEquals(listOf(false, true), listOf(keep.get().isFinishing, other.get().isFinishing))
        other.destroy()
        // Once other is destroyed, the tracker is expected to fall back to the remaining activity.
        assertSame(keep.get(), ActivityLifecycleUtils.getLastActivity())
        ActivityLifecycleUtils.finishAllActivity()
        assertTrue(keep.get().isFinishing)
        keep.destroy()
        // With every tracked activity destroyed, there is no last activity to return.
        assertNull(ActivityLifecycleUtils.getLastActivity())
    }

    @Test
    fun wakeupActivityUtilsKeepsTheNoWakeupRegistry() {
        val heard = mutableListOf<List<String>>()
        WakeupActivityUtils.setWakeupChangeListener(object : WakeupActivityUtils.OnWakeupChangeListener {
            // A copy is stored, so each entry keeps the list as it was at that callback.
            override fun hasChange(list: List<String>) { heard += list.toList() }
        })
        WakeupActivityUtils.registerNoWakeup("MeetingActivity")
        // The duplicate and the empty name are expected to change nothing and fire no callback.
        // Only the first registration appears in `heard`.
        WakeupActivityUtils.registerNoWakeup("MeetingActivity")
        WakeupActivityUtils.registerNoWakeup("")
        assertFalse(WakeupActivityUtils.isWakeupActivity("MeetingActivity"))
        assertTrue(WakeupActivityUtils.hasNoWakeupList())
        WakeupActivityUtils.unregisterNoWakeup("MeetingActivity")
        assertTrue(WakeupActivityUtils.isWakeupActivity("MeetingActivity"))
        // The first callback carries the registered name; unregistering it fires a second callback
        // with an empty list.
        assertEquals(listOf(listOf("MeetingActivity"), emptyList()), heard)
    }
}
