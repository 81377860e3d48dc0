package com.fenrorex.platecommon

import android.os.Looper
import com.fenrorex.platecommon.http.HostSetting
import com.fenrorex.standin.MeetBackend
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** One backend stand-in per test JVM; the clients are pointed at it before they are first built. */
object StandIn {
    val backend: MeetBackend by lazy {
        MeetBackend().start().also { System.setProperty(HostSetting.PROPERTY, it.baseUrl) }
    }

    private val okHttpLog = CopyOnWriteArrayList<String>()

    /** OkHttp logs through java.util.logging; held here so that its handler stays on. */
    private val okHttpLogger = Logger.getLogger(OkHttpClient::class.java.name).apply {
        addHandler(object : Handler() {
            override fun publish(record: LogRecord) { okHttpLog += record.message }
            override fun flush() {}
            override fun close() {}
        })
    }

    /** Whether a line logged so far (android.util.Log's or OkHttp's own) holds any of texts. */
    fun logged(vararg texts: String): Boolean =
            (ShadowLog.getLogs().map { it.msg } + okHttpLog).any { line -> texts.any { it in line } }

    private var n = System.nanoTime() % 100000

    /** A phone number (or other id) no other test uses. */
    fun unique(prefix: String = "139"): String = prefix + (++n).toString().padStart(8, '0')

    /** Runs the main looper until done() holds (results are posted to it from io threads). */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Runs a suspend call on the main dispatcher, as BaseMeetActivity.launch does. */
    fun <T> onMain(block: suspend () -> T): T {
        val job = MainScope().async { block() }
        idleUntil { job.isCompleted }
        return runBlocking { job.await() }
    }
}
