/*
 * Response holding one msgId alongside a list of notice entries typed as BaseNoticeRequest; the
 * setter stores the list as given and the getter returns that same list.
 */
package com.fenrorex.platecommon.entity.response;

import com.fenrorex.platecommon.service.entity.BaseNoticeRequest;

import java.util.List;

public class ConferenceHistoryResponse {

    private String msgId;
    private List<BaseNoticeRequest> msgList;

    public String getMsgId() {
        return msgId;
    }


    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public List<BaseNoticeRequest> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<BaseNoticeRequest> msgList) {
        this.msgList = msgList;
    }

}
