package com.fenrorex.cloudcommon.service

import com.fenrorex.universal.entity.push.Packet
import com.fenrorex.universal.push.IMPush
import com.fenrorex.universal.push.IPushCallback

/**
 * Push-link listener whose every call does nothing, so a subclass overrides only what it needs.
 */
open class SimplePushCallback : IPushCallback {

    override fun onReceivePush(mpush: IMPush, session: Int, packet: Packet<*>?) {
    }

    override fun onConnectChanged(connect: Boolean) {
    }

    override fun onBind(success: Boolean, userId: String?) {
    }

    override fun onAck(sessionId: Int) {
    }
}
