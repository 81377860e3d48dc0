/*
 * A mutable bean for one pushed approval notice: a message id, sender and receiver ids, and a
 * creation time. Each is only stored and returned.
 */
package com.fenrorex.platecommon.service.entity;

/**
 * An approval notice pushed by the server (meet.examine.inform).
 */
public class ApprovalMessageEntity {

    private String msgId;
    private String fromId;
    private String toId;
    /**
     * A boxed Long, so an absent time stays null, and unboxing it into a long would throw.
     */
    private Long createTime;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
