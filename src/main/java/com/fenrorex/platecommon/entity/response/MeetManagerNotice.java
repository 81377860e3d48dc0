/*
 * Holds one meeting change notice: message id, meeting id, numeric type, creator, the device it
 * concerns, a state string and a time.
 */
package com.fenrorex.platecommon.entity.response;

/**
 * 会议变更通知：type 1 邀请，4 成员变化，5 会议结束；state 为文本
 */
public class MeetManagerNotice {

    private String msgId;
    private String gid;
    /**
     * Primitive int, so a notice without a type reads as 0, which matches none of the listed types
     * 1, 4 and 5.
     */
    private int type;
    private String createby;
    private String deviceno;
    private String state;
    /**
     * Boxed Long, unlike the primitive timestamp of ReceiveCallCreate, so it may be null and must
     * be checked before unboxing.
     */
    private Long timestamp;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreateby() {
        return createby;
    }

    public void setCreateby(String createby) {
        this.createby = createby;
    }

    public String getDeviceno() {
        return deviceno;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
