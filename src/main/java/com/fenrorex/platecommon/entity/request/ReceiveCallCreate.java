/*
 * Subclass of CallCreateRequest that adds msgId, gid and timestamp, so code expecting a
 * CallCreateRequest can take this object too.
 */
package com.fenrorex.platecommon.entity.request;

/**
 * 来电：创建通话的请求加上服务器给的 msgId、通话号和发起时间
 */
public class ReceiveCallCreate extends CallCreateRequest {

    private String msgId;
    private String gid;
    /**
     * Primitive long, so an absent value reads as 0 rather than null.
     */
    private long timestamp;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
