/*
 * Hands out session ids 1 to 9999, then 0, then starts again at 1.
 */
package com.fenrorex.platecommon.util

import java.util.concurrent.atomic.AtomicInteger

object ContractUtil {

    private val sessionId = AtomicInteger(0)
    private const val SESSION_MAX_VALUE = 10_000

    @Synchronized
    fun genSessionId(): Int {
        val s = sessionId.incrementAndGet()
        // Reaching 10000 resets the counter.
        if (s >= SESSION_MAX_VALUE) {
            sessionId.set(0)
            return 0
        }
        return s
    }
}
