package com.fenrorex.platecommon.service

import com.fenrorex.platecommon.service.entity.SynchTask

/**
 * Custom messages, sent or received, waiting for sync.getmsg to confirm their msgId. One never
 * confirmed is reported through onTimeout with its session and query.
 */
abstract class SynchManager : PendingTaskManager<SynchTask>() {

    abstract fun onTimeout(session: Int, query: String)

    override fun expire(task: SynchTask) = onTimeout(task.sessionId, task.query)
}
