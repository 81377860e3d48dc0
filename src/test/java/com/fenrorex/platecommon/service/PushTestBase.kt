package com.fenrorex.platecommon.service

import android.content.Context
import android.os.Looper.getMainLooper
import android.os.SystemClock
import com.fenrorex.cloudcommon.service.SimplePushCallback
import com.fenrorex.platecommon.StandIn
import com.fenrorex.platecommon.db.resetDbManager
import com.fenrorex.platecommon.entity.response.UserDetailResponse
import com.fenrorex.platecommon.service.constant.PushConstants
import com.fenrorex.platecommon.service.model.MessageModel
import com.fenrorex.platecommon.util.UserInfoUtil
import com.fenrorex.standin.PushServer
import com.fenrorex.universal.entity.http.BaseMsg
import com.fenrorex.universal.entity.push.Packet
import com.fenrorex.universal.gson.GsonFactory
import com.fenrorex.universal.push.IMPush
import com.fenrorex.universal.push.mpush.MPushClient
import com.fenrorex.universal.push.mpush.MPushHelper
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The push stand-in (and the backend stand-in) on loopback, this device's user ME (its link started through
 * MPushHelper as the host app does) and a second user PEER on a raw link.
 */
abstract class PushTestBase {
    companion object {
        const val ME = "u-me"
        const val PEER = "u-peer"
    }

    /** Every callback the service gives it, as "name:state" with the body. */
    open class Recorder(context: Context) : MessageModel(context) {
        val events = CopyOnWriteArrayList<Pair<String, Any?>>()
        fun log(name: String, state: Int, body: Any? = null) { events += "$name:$state" to body }
        fun has(event: String) = events.any { it.first == event }
        @Suppress("UNCHECKED_CAST") fun <T> body(event: String) = events.last { it.first == event }.second as T
        override fun onError(error: Int) = log("error", error)
    }

    lateinit var app: Context
    lateinit var push: PushServer
    lateinit var peer: MPushClient
    val peerGot = CopyOnWriteArrayList<Packet<*>>()
    private var peerSession = 0

    @Before
    fun startStandIns() {
        resetDbManager()
        app = RuntimeEnvironment.getApplication()
        push = PushServer().start()
        System.setProperty(MPushHelper.SERVER_SETTING, push.address)
        StandIn.backend.bindUser("dev-peer", PEER, "c1", "Peer")
        UserInfoUtil.setUserInfo(app, UserDetailResponse().apply { userid = ME; company = "c1" })
        val (host, port) = push.address.split(":")
        peer = MPushClient(host, port.toInt(), PEER)
        peer.addCallback("test", object : SimplePushCallback() {
            override fun onReceivePush(mpush: IMPush, session: Int, packet: Packet<*>?) { peerGot += packet!! }
        })
        peer.connect()
        await { peer.isBound }
    }

    @After
    fun stopStandIns() {
        MPushHelper.stop()
        // the next test's service registers anew: forget this one's
        @Suppress("UNCHECKED_CAST")
        (MPushHelper::class.java.getDeclaredField("callbacks").apply { isAccessible = true }.get(null) as MutableMap<String, *>)
                .remove(MessageService::class.java.name)
        peer.close()
        push.stop()
        System.clearProperty(MPushHelper.SERVER_SETTING)
    }

    /** Starts ME's link, as the host app does. */
    fun startLink() = MPushHelper.start(PushConstants.SERVER_HOST, ME)

    /** Starts ME's link and binds a model to the service. */
    fun <T : MessageModel> connect(model: (Context) -> T): T {
        startLink()
        return model(app).also { m -> await { m.isConnectOk } }
    }

    fun peerSend(query: String, body: Any): Int {
        val packet = Packet("iq", query, null, null, "1.0.0", BaseMsg(body))
        return peer.sendPush(++peerSession, GsonFactory.getGson().toJson(packet).toByteArray())
    }

    fun peerReceived(query: String) = peerGot.filter { it.query == query }

    /**
     * Runs the main looper, where the push link delivers, until cond holds (10 s at most). With
     * tick, every fifth round the fake clock moves on to the next task due within one
     * PushConstants.SYNCH_PERIOD (the ack and sync rounds), never further.
     */
    fun await(tick: Boolean = true, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        var round = 0
        val looper = shadowOf(getMainLooper())
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            Thread.sleep(10)
            looper.idle()
            val wait = looper.nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis()
            if (tick && ++round % 5 == 0 && wait in 1..PushConstants.SYNCH_PERIOD) looper.idleFor(Duration.ofMillis(wait))
        }
    }
}
