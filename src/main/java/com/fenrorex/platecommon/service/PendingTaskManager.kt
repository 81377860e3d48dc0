package com.fenrorex.platecommon.service

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.fenrorex.platecommon.service.constant.PushConstants
import com.fenrorex.platecommon.service.entity.SynchTask

/**
 * Tasks waiting for the server's confirmation, kept by msgId. It runs by itself on the main
 * looper from the first task on: every PushConstants.SYNCH_PERIOD it passes the pending msgIds to
 * onRefresh, and a task still pending PushConstants.PUSH_TIMEOUT after it was added is taken out
 * and handed to expire. It goes quiet when no task is left. addTask and getAndRemoveTask may be
 * called from any thread.
 */
abstract class PendingTaskManager<T : SynchTask> {

    private class Entry<T>(val task: T, val addedAt: Long)

    private val tasks = LinkedHashMap<String, Entry<T>>()
    private val handler = Handler(Looper.getMainLooper())
    private var running = false
    private val tick = Runnable { refresh() }

    fun addTask(task: T) {
        synchronized(tasks) {
            tasks[task.msgId] = Entry(task, SystemClock.uptimeMillis())
            if (!running) {
                running = true
                handler.postDelayed(tick, PushConstants.SYNCH_PERIOD)
            }
        }
    }

    fun getAndRemoveTask(msgId: String): T? = synchronized(tasks) { tasks.remove(msgId)?.task }

    abstract fun onRefresh(list: MutableList<String>)

    protected abstract fun expire(task: T)

    private fun refresh() {
        val now = SystemClock.uptimeMillis()
        val expired = ArrayList<T>()
        val pending: MutableList<String>
        synchronized(tasks) {
            val it = tasks.values.iterator()
            while (it.hasNext()) {
                val entry = it.next()
                if (now - entry.addedAt >= PushConstants.PUSH_TIMEOUT) {
                    expired.add(entry.task)
                    it.remove()
                }
            }
            pending = tasks.keys.toMutableList()
            running = pending.isNotEmpty()
            if (running) handler.postDelayed(tick, PushConstants.SYNCH_PERIOD)
        }
        expired.forEach { expire(it) }
        if (pending.isNotEmpty()) onRefresh(pending)
    }
}
