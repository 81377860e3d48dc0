/*
 * Checks that SoundPoolManager plays the message tone and that the executors from ThreadManager
 * and ThreadPoolProxy run the tasks given to them. The sound check reads the private mSoundPool
 * field by reflection, so Robolectric's shadow can report which resource was played. The pool
 * check waits on one latch for all thirteen tasks: ten on the single-thread pool, whose run order
 * is recorded, and one on each of three other pools.
 */
package com.fenrorex.platecommon.manager

import android.media.SoundPool
import com.fenrorex.meetcommon.manager.ThreadPoolProxy
import com.fenrorex.platecommon.R
import com.fenrorex.platecommon.pool.ThreadManager
import com.fenrorex.universal.app.FenrorexApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrorexApplication::class)
class PoolsAndSoundTest {

    @Test
    fun imMessageSoundPlaysTheMessageTone() {
        val manager = SoundPoolManager.getInstance()
        manager.playIMMessageSound()
        // Reflection is needed because mSoundPool is private; the shadow of that pool records
        // played resource ids.
        val pool = SoundPoolManager::class.java.getDeclaredField("mSoundPool").apply { isAccessible = true }.get(manager) as SoundPool
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.im_message_sound3))
    }

    @Test
    fun poolsRunTheirTasksAndTheSinglePoolKeepsOrder() {
        val order = Collections.synchronizedList(mutableListOf<Int>())
        // 13 is the 10 ordered tasks plus one task on each of the three other executors.
        val done = CountDownLatch(13)
        val single = ThreadManager.build().singleThread()
        (1..10).forEach { i -> single.execute { order += i; done.countDown() } }
        listOf(ThreadManager.build().commonThread(), ThreadManager.build().uploadSubtitleThread(),
            ThreadPoolProxy.build().commonThread()).forEach { it.execute { done.countDown() } }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // The ten tasks finish in the order 1 to 10 because they all ran on the single-thread
        // pool.
        assertEquals((1..10).toList(), order)
        single.shutdown()
        // After shutdown, build().singleThread() returns a different executor, so the shut-down
        // one is not handed out again.
        assertTrue(ThreadManager.build().singleThread() !== single)
    }
}
