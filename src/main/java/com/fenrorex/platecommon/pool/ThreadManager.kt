/*
 * Hands out three lazily created ThreadPoolExecutors from one shared ThreadManager obtained
 * through build(). Each accessor recreates its pool when it is null, shut down or terminating, so
 * a caller that shuts a pool down gets a fresh one on the next call. Every pool uses the default
 * thread factory and DiscardPolicy, so rejected tasks are dropped silently instead of throwing.
 */
package com.fenrorex.platecommon.pool

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ThreadManager {
    private val COMMON_THREAD_CORE_SIZE=5
    private val COMMON_THREAD_MAX_SIZE=5
    private val COMMON_THREAD_KEEP_TIME=3000L

    private val SINGLE_THREAD_CORE_SIZE = 1
    private val SINGLE_THREAD_MAX_SIZE = 10
    private val SINGLE_THREAD_KEEP_TIME = 3000L

    private val UPLOAD_SUBTITLE_THREAD_CORE_SIZE = 1
    private val UPLOAD_SUBTITLE_THREAD_MAX_SIZE = 1
    private val UPLOAD_SUBTITLE_THREAD_KEEP_TIME = 3000L

    @Synchronized
    fun singleThread(): ThreadPoolExecutor {
        // With a core of 1 and an unbounded LinkedBlockingQueue, the pool never grows past one
        // thread, because ThreadPoolExecutor adds threads above core only when the queue is full;
        // the max of 10 is never reached.
        if (null == mSingleExecutor || mSingleExecutor!!.isShutdown || mSingleExecutor!!.isTerminating) {
            mSingleExecutor = ThreadPoolExecutor(
                SINGLE_THREAD_CORE_SIZE, SINGLE_THREAD_MAX_SIZE,
                SINGLE_THREAD_KEEP_TIME, TimeUnit.MILLISECONDS, LinkedBlockingQueue(),
                Executors.defaultThreadFactory(), ThreadPoolExecutor.DiscardPolicy()
            )
        }

        return mSingleExecutor!!
    }
    @Synchronized
    fun uploadSubtitleThread(): ThreadPoolExecutor {
        // One thread and an unbounded queue, so tasks run one at a time in submission order.
        if (null == mUploadSubtitleExecutor || mUploadSubtitleExecutor!!.isShutdown || mUploadSubtitleExecutor!!.isTerminating) {
            mUploadSubtitleExecutor = ThreadPoolExecutor(
                UPLOAD_SUBTITLE_THREAD_CORE_SIZE, UPLOAD_SUBTITLE_THREAD_MAX_SIZE,
                UPLOAD_SUBTITLE_THREAD_KEEP_TIME, TimeUnit.MILLISECONDS, LinkedBlockingQueue(),
                Executors.defaultThreadFactory(), ThreadPoolExecutor.DiscardPolicy()
            )
        }
        return mUploadSubtitleExecutor!!
    }

    fun commonThread(): ThreadPoolExecutor {
        if (null == mCommonExecutor || mCommonExecutor!!.isShutdown || mCommonExecutor!!.isTerminating) {
            // Five threads plus a queue of five: with five tasks running and five waiting, an
            // eleventh is dropped silently by DiscardPolicy.
            mCommonExecutor = ThreadPoolExecutor(
                COMMON_THREAD_CORE_SIZE, COMMON_THREAD_MAX_SIZE,
                COMMON_THREAD_KEEP_TIME, TimeUnit.MILLISECONDS, LinkedBlockingQueue(5),
                Executors.defaultThreadFactory(), ThreadPoolExecutor.DiscardPolicy()
            )
        }
        return mCommonExecutor!!
    }


    private var mSingleExecutor: ThreadPoolExecutor? = null
    private var mUploadSubtitleExecutor: ThreadPoolExecutor? = null
    private var mCommonExecutor: ThreadPoolExecutor? = null
    companion object{
        private var mInstance:ThreadManager?=null

        @JvmStatic
        fun build():ThreadManager{
            // The outer check skips the lock once the instance exists; the inner check stops two
            // threads that both saw null from creating two instances.
            if (null == mInstance) {
                synchronized(ThreadManager::class.java) {
                    if (null == mInstance) {
                        mInstance = ThreadManager()
                    }
                }
            }
            return mInstance!!
        }
    }
}
