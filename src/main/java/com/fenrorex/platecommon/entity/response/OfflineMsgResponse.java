/*
 * Response pairing a device number with its offline chat messages, typed as BaseIMRequest; unlike
 * OfflineMessageResponse, it names the device the list belongs to.
 */
package com.fenrorex.platecommon.entity.response;

import com.fenrorex.platecommon.service.entity.BaseIMRequest;

import java.util.List;

public class OfflineMsgResponse {

    private String deviceno;
    private List<BaseIMRequest> msgList;

    public String getDeviceno() {
        return deviceno;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }

    public List<BaseIMRequest> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<BaseIMRequest> msgList) {
        this.msgList = msgList;
    }


}
