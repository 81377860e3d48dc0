/*
 * Response wrapping a list of offline chat messages, each typed as BaseIMRequest, with no device
 * field.
 */
package com.fenrorex.platecommon.entity.response;

import com.fenrorex.platecommon.service.entity.BaseIMRequest;

import java.util.List;

public class OfflineMessageResponse {

    private List<BaseIMRequest> msgList;


    public List<BaseIMRequest> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<BaseIMRequest> msgList) {
        this.msgList = msgList;
    }

}
