/*
 * Gives the process one shared ThreadPoolProxy, created lazily with double-checked locking, and
 * from it one shared five-thread executor. commonThread creates a new pool whenever the current
 * one is missing, shut down or terminating, so callers get a pool that has not been shut down.
 */
package com.fenrorex.meetcommon.manager

import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ThreadPoolProxy {

    private val COMMON_THREAD_CORE_SIZE: Int = 5
    private val COMMON_THREAD_MAX_SIZE: Int = 5
    /**
     * Idle timeout in milliseconds; with core size equal to max size, it does not end any of the
     * five threads.
     */
    private val COMMON_THREAD_KEEP_TIME: Long = 3L * 1000L
    private var mCommonExecutor: ThreadPoolExecutor? = null

    companion object {
        private var mInstance: ThreadPoolProxy? = null

        @JvmStatic
        fun build(): ThreadPoolProxy {
            if (mInstance == null) {
                synchronized(ThreadPoolProxy::class.java) {
                    if (mInstance == null) {
                        mInstance = ThreadPoolProxy()
                    }
                }
            }
            return mInstance!!
        }
    }

    /**
     * Synchronized on the instance, so two callers cannot each build a replacement pool.
     */
    @Synchronized
    fun commonThread(): ThreadPoolExecutor {
        if (mCommonExecutor == null || mCommonExecutor!!.isShutdown || mCommonExecutor!!.isTerminating) {

            // Once five tasks are running and 30 are queued, DiscardPolicy drops further tasks
            // silently, and the caller gets no exception.
            mCommonExecutor = ThreadPoolExecutor(
                COMMON_THREAD_CORE_SIZE,
                COMMON_THREAD_MAX_SIZE,
                COMMON_THREAD_KEEP_TIME,
                TimeUnit.MILLISECONDS,
                LinkedBlockingQueue(30),
                Executors.defaultThreadFactory(),
                ThreadPoolExecutor.DiscardPolicy()
            )
        }
        return mCommonExecutor!!
    }
}
