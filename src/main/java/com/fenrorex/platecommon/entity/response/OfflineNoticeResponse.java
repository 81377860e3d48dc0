/*
 * Response pairing a device number with its offline notices, typed as BaseNoticeRequest; it has
 * the same shape as OfflineMsgResponse but holds notice entries instead of chat messages.
 */
package com.fenrorex.platecommon.entity.response;

import com.fenrorex.platecommon.service.entity.BaseNoticeRequest;

import java.util.List;

public class OfflineNoticeResponse {

    private String deviceno;
    private List<BaseNoticeRequest> msgList;

    public String getDeviceno() {
        return deviceno;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }

    public List<BaseNoticeRequest> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<BaseNoticeRequest> msgList) {
        this.msgList = msgList;
    }

}
