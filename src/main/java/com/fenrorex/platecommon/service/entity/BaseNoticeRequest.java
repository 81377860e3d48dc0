/*
 * Plain mutable bean for the envelope that the class comment describes as shared by all notices.
 * It holds a message id, sender and receiver device, two timestamps, a timeout value, a numeric
 * type and state, and an untyped body. toString prints every field, and the body is printed
 * through its own toString.
 */
package com.fenrorex.platecommon.service.entity;

/**
 * Description:所有通知父类
 */
public class BaseNoticeRequest {
    private String msgId;
    private String fromDevice;
    private String toDevice;
    /**
     * Both timestamps are boxed Long, so they stay null until set. The int fields overtime,
     * msgType and msgState default to 0 instead.
     */
    private Long timestamp;
    private Long sendTimestamp;
    private int overtime;
    private int msgType;
    private int msgState;
    /**
     * Typed as Object, so readers must cast it themselves; nothing in this class ties its runtime
     * type to msgType.
     */
    private Object body;

    public BaseNoticeRequest() {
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

    public Long getSendTimestamp() {
        return sendTimestamp;
    }

    public void setSendTimestamp(Long sendTimestamp) {
        this.sendTimestamp = sendTimestamp;
    }

    public int getOvertime() {
        return overtime;
    }

    public void setOvertime(int overtime) {
        this.overtime = overtime;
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

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the others are not, so a null msgId
        // prints as msgId='null'.
        return "BaseNoticeRequest{" +
                "msgId='" + msgId + '\'' +
                ", fromDevice='" + fromDevice + '\'' +
                ", toDevice='" + toDevice + '\'' +
                ", timestamp=" + timestamp +
                ", sendTimestamp=" + sendTimestamp +
                ", overtime=" + overtime +
                ", msgType=" + msgType +
                ", msgState=" + msgState +
                ", body=" + body +
                '}';
    }
}
