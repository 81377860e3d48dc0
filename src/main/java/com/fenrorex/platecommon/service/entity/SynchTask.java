package com.fenrorex.platecommon.service.entity;

/**
 * A message waiting for the server's confirmation: the session it came or went on, its msgId,
 * the query it belongs to and its time (send time, or when it was received).
 */
public class SynchTask {

    private final int sessionId;
    private final String msgId;
    private final String query;
    private final long time;

    public SynchTask(int session, String msgId, String query, long time) {
        this.sessionId = session;
        this.msgId = msgId;
        this.query = query;
        this.time = time;
    }

    public int getSessionId() {
        return sessionId;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getQuery() {
        return query;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "SynchTask{sessionId=" + sessionId + ", msgId='" + msgId + "', query='" + query + "', time=" + time + '}';
    }
}
