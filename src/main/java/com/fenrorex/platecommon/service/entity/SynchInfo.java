package com.fenrorex.platecommon.service.entity;

import java.util.List;

/**
 * Body of sync.getmsg: the msgIds asked about, and in the reply those the server holds.
 */
public class SynchInfo {

    private List<String> msgList;
    private String deviceId;

    public List<String> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<String> msgList) {
        this.msgList = msgList;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
