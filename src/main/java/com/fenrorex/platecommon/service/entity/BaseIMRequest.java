/*
 * A mutable bean for a chat message on the push link. It holds ids of the message and both
 * devices, message and chat types, a body and a timestamp; accessors only store and return them.
 */
package com.fenrorex.platecommon.service.entity;

/**
 * One chat message as it goes over the push link: chatType 10 private, 11 group;
 * msgBody is the message text.
 */
public class BaseIMRequest {

    private String msgId;
    private String fromDevice;
    private String toDevice;
    private int msgType;
    private int chatType;
    /**
     * Typed Object so any body fits. Whatever is set comes back unchanged, and callers cast it
     * themselves.
     */
    private Object msgBody;
    /**
     * A boxed Long, unlike the int type fields, so it may be null while msgType and chatType
     * default to 0.
     */
    private Long msgTimestamp;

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

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public Object getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(Object msgBody) {
        this.msgBody = msgBody;
    }

    public Long getMsgTimestamp() {
        return msgTimestamp;
    }

    public void setMsgTimestamp(Long msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }
}
