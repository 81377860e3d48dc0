/*
 * Holds a single notice message as a mutable bean. It carries the row id, message id, sender and
 * receiver device, timestamp, type and state codes, body and a read state. toString lists every
 * field for logging, and the full constructor takes the values in declaration order.
 */
package com.fenrorex.platecommon.entity.db;

public class NoticeMessageEntity {

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null prints as 'null' and an empty
        // string as ''. This keeps the two cases apart in logs.
        return "NoticeMessageEntity{" +
                "id=" + id +
                ", msgId='" + msgId + '\'' +
                ", fromDevice='" + fromDevice + '\'' +
                ", toDevice='" + toDevice + '\'' +
                ", timestamp=" + timestamp +
                ", msgType=" + msgType +
                ", msgState=" + msgState +
                ", msgBody='" + msgBody + '\'' +
                ", readState=" + readState +
                '}';
    }

    /**
     * Like timestamp, this is a boxed Long that may be null, whereas msgType, msgState and
     * readState are ints that default to 0.
     */
    private Long id;
    private String msgId;
    private String fromDevice;
    private String toDevice;
    private Long timestamp;
    private int msgType;
    private int msgState;
    private String msgBody;
    private int readState;

    /**
     * The parameter order matches the field declaration order, ending with msgBody then readState.
     */
    public NoticeMessageEntity(Long id, String msgId, String fromDevice, String toDevice, Long timestamp, int msgType, int msgState, String msgBody, int readState) {
        this.id = id;
        this.msgId = msgId;
        this.fromDevice = fromDevice;
        this.toDevice = toDevice;
        this.timestamp = timestamp;
        this.msgType = msgType;
        this.msgState = msgState;
        this.msgBody = msgBody;
        this.readState = readState;
    }

    /**
     * Leaves the id, strings and timestamp null and the three int codes 0.
     */
    public NoticeMessageEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFromDevice() {
        return fromDevice;
    }

    public void setFromDevice(String fromDevice) {
        this.fromDevice = fromDevice;
    }

    public String getToDevice() {
        return toDevice;
    }

    public void setToDevice(String toDevice) {
        this.toDevice = toDevice;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgState() {
        return msgState;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }
}
