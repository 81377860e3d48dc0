package com.fenrorex.platecommon.entity.request;

import com.fenrorex.platecommon.service.entity.SynchTask;

/**
 * A received message waiting for the server to answer its msg.ack.
 */
public class ConfirmAckTask extends SynchTask {

    public ConfirmAckTask(int session, String msgId, String query, long time) {
        super(session, msgId, query, time);
    }
}
