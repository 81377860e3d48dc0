/*
 * Request body for acknowledging messages: a device number and the list of message ids it
 * confirms. Fields pass through setters and getters unchanged.
 */
package com.fenrorex.platecommon.entity.request;

import java.util.List;

/**
 * Body of cloudwork.msg.ack: the msgIds this user confirms it received.
 */
public class ConfirmAckRequest {

    private String deviceno;
    /**
     * The list is kept by reference, and this class neither checks it for duplicates nor for being
     * empty.
     */
    private List<String> msgIds;

    public String getDeviceno() {
        return deviceno;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }

    public List<String> getMsgIds() {
        return msgIds;
    }

    public void setMsgIds(List<String> msgIds) {
        this.msgIds = msgIds;
    }
}
