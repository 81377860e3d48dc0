/*
 * Response bundling one device's pending meeting notices with a separate list of message ids; the
 * two lists are set independently, so nothing here keeps them the same length or order.
 */
package com.fenrorex.platecommon.entity.response;

import java.util.List;

public class MeetOfflineNoticeResponse {

    private String deviceno;
    private List<MeetManagerNotice> msgList;
    private List<String> msgIdList;

    public String getDeviceno() {
        return deviceno;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }

    public List<MeetManagerNotice> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MeetManagerNotice> msgList) {
        this.msgList = msgList;
    }

    public List<String> getMsgIdList() {
        return msgIdList;
    }

    public void setMsgIdList(List<String> msgIdList) {
        this.msgIdList = msgIdList;
    }
}
