package com.fenrorex.platecommon.service.entity;

/**
 * Parent of the synchronised requests (custom commands): the server gives msgId on the
 * send reply, sendTime is when the sender sent it, content the command itself.
 */
public class BaseRequest {

    private String msgId;
    private String fromDevice;
    private String toDevice;
    private long sendTime;
    private Object content;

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

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
