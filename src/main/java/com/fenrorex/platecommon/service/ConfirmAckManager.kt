package com.fenrorex.platecommon.service

import com.fenrorex.platecommon.entity.request.ConfirmAckTask

/**
 * Received messages waiting for the server to answer their msg.ack. One never answered is
 * reported through onTimeout with its msgId and query.
 */
abstract class ConfirmAckManager : PendingTaskManager<ConfirmAckTask>() {

    abstract fun onTimeout(msgId: String, query: String)

    override fun expire(task: ConfirmAckTask) = onTimeout(task.msgId, task.query)
}
