/*
 * Tests that ObservableUtils.handle runs the source off the main thread and calls the ApiCallback
 * on the main looper, with onFinish after onSuccess or onFailed.
 */
package com.fenrorex.platecommon.util

import android.os.Looper
import com.fenrorex.platecommon.http.ApiCallback
import io.reactivex.ObservableOnSubscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.fenrorex.platecommon.StandIn
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ObservableUtilsTest {

    /**
     * Collects callback events in order and waits until "finish" is the last one.
     */
    private fun run(source: ObservableOnSubscribe<String>): List<String> {
        val events = mutableListOf<String>()
        val main = Looper.getMainLooper()
        ObservableUtils.handle(object : ApiCallback<String>() {
            override fun onSuccess(data: String?) { events += "ok:$data:main=${Looper.myLooper() == main}" }
            override fun onFailed(code: Int) { events += "failed:$code" }
            override fun onFinish() { events += "finish" }
        }, source)
        StandIn.idleUntil { events.lastOrNull() == "finish" }
        return events
    }

    @Test
    fun handleRunsOffTheMainThreadAndDeliversOnIt() {
        val main = Looper.getMainLooper()
        assertEquals(listOf("ok:worker=true:main=true", "finish"),
            run { it.onNext("worker=${Thread.currentThread() != main.thread}"); it.onComplete() })
        // An IOException is reported as failure code 9000, then finish.
        assertEquals(listOf("failed:9000", "finish"), run { it.onError(IOException("down")) })
    }
}
