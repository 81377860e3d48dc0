/*
 * Drives the library as a host app would, inside Robolectric: it starts a local backend and push
 * server, points the library at them through system properties, then runs five steps in order.
 * Each step waits on the main looper through idleUntil before the next one begins. Later steps
 * depend on earlier ones: the contact refresh supplies the user id that MPushHelper.start uses,
 * and the chat step needs a second push client already bound. ChatModel records each MessageModel
 * callback as text so the run can wait on them and print them. The last step renders the
 * status-bar page and writes it to a PNG file.
 */
package com.fenrorex.platecommon.example

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.AudioManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.fenrorex.platecommon.R
import com.fenrorex.platecommon.config.CloudConstant
import com.fenrorex.platecommon.db.ChatDbManager
import com.fenrorex.platecommon.entity.db.ChatContentEntity
import com.fenrorex.platecommon.http.HostSetting
import com.fenrorex.platecommon.model.UserInfoModel
import com.fenrorex.platecommon.service.entity.BaseIMRequest
import com.fenrorex.platecommon.service.model.MessageModel
import com.fenrorex.platecommon.util.DeviceUtil
import com.fenrorex.platecommon.util.UserInfoUtil
import com.fenrorex.standin.MeetBackend
import com.fenrorex.standin.PushServer
import com.fenrorex.universal.entity.http.BaseMsg
import com.fenrorex.universal.entity.push.Packet
import com.fenrorex.universal.push.IMPush
import com.fenrorex.universal.push.IPushCallback
import com.fenrorex.universal.push.mpush.MPushClient
import com.fenrorex.universal.push.mpush.MPushHelper
import com.fenrorex.universal.utils.Utils
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.greenrobot.greendao.query.LazyList
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowWifiInfo
import java.io.File
import java.time.Duration
import java.util.UUID

/**
 * The host app's part, run by Robolectric with the library's manifest (mvn -B -Pexample test):
 * stand-ins on loopback, a device with two users, the contact refresh, a private chat over the
 * push link, and the nameplate status bar saved as target/example-status-bar.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HostAppExample {

    /**
     * Read through RuntimeEnvironment on each access, so it gives the application Robolectric
     * built from the manifest for this run.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()

    private fun step(text: String) = println("[example] $text")

    /** Runs the main looper, its clock following the real one, until done() holds. */
    private fun idleUntil(what: String, done: () -> Boolean) {
        // The deadline is 20 seconds of wall time. When it passes, check throws
        // IllegalStateException naming what was awaited.
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Each pass sleeps 10 ms of real time and then advances the paused main looper by the
            // same 10 ms. Work posted from other threads runs, and delayed messages fire at about
            // the real pace.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /**
     * One line per stored message, showing its direction, chat type, state, unread flag and body.
     * Step 4 uses it to print the rows it reads back.
     */
    private fun row(c: ChatContentEntity) =
            "${c.fromDevice} -> ${c.toDevice} chatType=${c.chatType} msgState=${c.msgState} unread=${c.isUnread} body=${c.msgBody}"

    /** The app's chat page model: it prints each callback it hears. */
    class ChatModel(context: Context) : MessageModel(context) {
        /**
         * Filled in the order the callbacks arrive. Step 4 polls it to learn when the service is
         * bound and when the reply has come in.
         */
        val heard = mutableListOf<String>()

        override fun onServiceConnected() { heard += "bound to MessageService" }

        /**
         * super runs first, so the base class's own onConnected still happens before the event is
         * recorded.
         */
        override fun onConnected() { super.onConnected(); heard += "onConnected" }

        override fun onSendChatMessage(state: Int, body: ChatContentEntity?) {
            heard += "onSendChatMessage state=$state msgState=${body?.msgState} body=${body?.msgBody}"
        }

        override fun onReceiveChatMessage(state: Int, body: ChatContentEntity?) {
            heard += "onReceiveChatMessage state=$state from=${body?.fromDevice} body=${body?.msgBody}"
        }
    }

    @Test
    fun run() {
        step("1. stand-ins on loopback, settings pointed at them")
        val backend = MeetBackend().start()
        val push = PushServer().start()
        // Both properties are set before steps 3 and 4, the first steps that contact the backend
        // and the push server.
        System.setProperty(HostSetting.PROPERTY, backend.baseUrl)
        System.setProperty(MPushHelper.SERVER_SETTING, push.address)
        step("   backend ${backend.baseUrl}, push server ${push.address}")
        step("   application ${app.javaClass.simpleName}")

        step("2. this device and two users registered with the backend stand-in")
        val device = "plate-0001"
        val other = "plate-0002"
        // Written before anything asks for the device id. The id printed a few lines below shows
        // what DeviceUtil returns after this write.
        File(app.filesDir, Utils.DEVICE_ID_FILE).writeText(device)
        // The device id is passed as both of the first two arguments. Step 3 prints the user id
        // the app ends up with.
        backend.bindUser(device, device, "Acme", "Ann", title = "Host")
        backend.bindUser(other, other, "Acme", "Bob", title = "Guest")
        step("   device id ${DeviceUtil.getDeviceId()}; users Ann ($device) and Bob ($other) of Acme")

        step("3. UserInfoModel.instance.updateContact()")
        var refreshed = false
        // The listener is set before updateContact, so a refresh that finishes during the first
        // idle pass is not missed. It only flips the flag that idleUntil polls.
        UserInfoModel.instance.setListener { refreshed = true }
        UserInfoModel.instance.updateContact()
        idleUntil("the contact refresh") { refreshed }
        step("   this device's user: ${UserInfoUtil.getUserId(app)} (${UserInfoUtil.getUserInfo(app).names})")
        ChatDbManager.queryUserInfoList(app).forEach {
            step("   user row: ${it.userId} ${it.username} title=${it.title} company=${it.company}")
        }

        step("4. Bob's link answers each private chat; this device's link and the chat model")
        val gson = Gson()
        // The push address is split at the first colon, so "h:5000" gives host "h" and port 5000.
        // An address with no colon leaves the whole string in both parts, and toInt then throws
        // NumberFormatException.
        val bob = MPushClient(push.address.substringBefore(':'), push.address.substringAfter(':').toInt(), other)
        bob.addCallback("bob", object : IPushCallback {
            override fun onReceivePush(link: IMPush, session: Int, packet: Packet<*>?) {
                // Only incoming private chat packets get an answer. A null packet, or one with any
                // other query, returns at once.
                if (packet?.query != "${PushServer.CLOUD}.chart.receive") return
                // The packet body is turned back into a JSON tree. Its nested "body" object holds
                // the message fields read below.
                val msg = gson.toJsonTree(packet.body).asJsonObject.getAsJsonObject("body")
                step("   Bob's link got \"${msg.get("msgBody").asString}\" from ${msg.get("fromDevice").asString}")
                // The ack carries the receiving device's id and a one-element list holding the
                // received msgId.
                val ack = JsonObject().apply { addProperty("deviceno", other); add("msgIds", gson.toJsonTree(listOf(msg.get("msgId").asString))) }
                // The reply swaps the direction of the message and gets a fresh msgId, so it
                // cannot clash with the original in the chat table's UNIQUE MSG_ID column.
                val reply = BaseIMRequest().apply {
                    msgId = UUID.randomUUID().toString(); fromDevice = other; toDevice = device
                    chatType = 10; msgType = CloudConstant.MSG_TYPE_TEXT; msgBody = "Hi Ann, Bob here"
                    msgTimestamp = System.currentTimeMillis()
                }
                // The list order sends the ack before the reply. Both go out with session 0, each
                // wrapped in an "iq" packet with a BaseMsg body and serialized to JSON bytes.
                for ((query, body) in listOf("${PushServer.CLOUD}.msg.ack" to ack, "${PushServer.CLOUD}.chart" to reply)) {
                    link.sendPush(0, gson.toJson(Packet("iq", query, null, null, "1.0.0", BaseMsg(body))).toByteArray())
                }
            }
            override fun onConnectChanged(connect: Boolean) {}
            override fun onBind(success: Boolean, userId: String?) {}
            override fun onAck(sessionId: Int) {}
        })
        bob.connect()
        // The second client is bound before this device connects, so it is listening when the
        // first message is delivered.
        idleUntil("Bob's link") { bob.isBound }
        val model = ChatModel(app)
        // Waits for the first recorded callback, normally the service binding, before the push
        // link is started.
        idleUntil("the binding") { model.heard.isNotEmpty() }
        // Uses the user id saved by the contact refresh, so this step has to come after step 3.
        MPushHelper.start(push.address, UserInfoUtil.getUserId(app))
        idleUntil("the push link") { model.isConnectOk }
        val hello = BaseIMRequest().apply {
            msgId = UUID.randomUUID().toString(); fromDevice = device; toDevice = other
            chatType = 10; msgType = CloudConstant.MSG_TYPE_TEXT; msgBody = "Hello Bob"
            msgTimestamp = System.currentTimeMillis()
        }
        step("   sendChatMessage to $other returned ${model.sendChatMessage(hello)}")
        idleUntil("Bob's answer") { model.heard.any { it.startsWith("onReceiveChatMessage") } }
        model.heard.forEach { step("   callback: $it") }
        // The result is cast to LazyList so that use closes its cursor once toList has copied
        // every row. Each call runs a fresh query.
        fun rows() = (ChatDbManager.queryAllMsgBySessionId(app, other) as LazyList).use { it.toList() }
        // Two rows means the sent message and the reply are both stored under the session keyed by
        // the other device.
        idleUntil("the stored rows") { rows().size >= 2 }
        rows().forEach { step("   message row: ${row(it)}") }
        model.destroy()
        MPushHelper.stop()
        bob.close()

        step("5. StatusBarActivity (BaseMeetActivity) with the nameplate status bar")
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifi.isWifiEnabled = true
        // The SSID is given in double quotes, the form WifiInfo reports for a UTF-8 network name.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("\"Office\"") })
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0)
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views are laid out before they are read and drawn.
        val activity = Robolectric.buildActivity(StatusBarActivity::class.java).setup().get()
        // the device reports its battery (Robolectric hands a sticky one over before the tile listens)
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 76).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC))
        // Runs the pending main-looper work, including delivery of the battery broadcast, before
        // the tiles are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The tile is found first and the text view is looked up inside it, because the Wi-Fi and
        // Bluetooth tiles use the same child id. The battery tile shows its value in
        // tv_electricity instead.
        fun text(tile: Int, id: Int = R.id.tv_bottom_text) = activity.findViewById<View>(tile).findViewById<TextView>(id).text
        fun bar(id: Int) = activity.findViewById<SeekBar>(id).progress
        step("   tiles: Wi-Fi \"${text(R.id.example_wifi)}\", Bluetooth \"${text(R.id.example_bluetooth)}\", battery " +
                "\"${text(R.id.example_battery, R.id.tv_electricity)}\"; bars: brightness ${bar(R.id.example_brightness)}%, volume ${bar(R.id.example_volume)}%")
        // With the w1280dp-h480dp mdpi qualifiers, one dp is one pixel, so the bitmap matches the
        // decor view's pixel size on that 1280 by 480 screen.
        val window = activity.window.decorView
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        // The class's NATIVE graphics mode is what makes this draw produce real pixels.
        window.draw(Canvas(bitmap))
        val png = File("target/example-status-bar.png").absoluteFile
        // PNG is lossless, so the quality value 100 has no effect on the file.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        step("   window ${window.width}x${window.height} saved to $png")
        backend.stop()
        push.stop()
        step("done")
    }
}
