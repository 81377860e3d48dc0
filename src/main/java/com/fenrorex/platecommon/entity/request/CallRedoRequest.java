/*
 * Request body for calling members again within an existing call gid. deviceno is the sender and
 * member lists the CallMember entries to call. Fields pass through setters and getters unchanged.
 */
package com.fenrorex.platecommon.entity.request;

import com.fenrorex.platecommon.service.entity.CallMember;
import java.util.List;

/**
 * 重呼：deviceno 发起人，member 被重呼的成员
 */
public class CallRedoRequest {

    private String gid;
    private String deviceno;
    /**
     * The same list reference is kept, so later changes to the caller's list show up here.
     */
    private List<CallMember> member;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getDeviceno() {
        return deviceno;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }

    public List<CallMember> getMember() {
        return member;
    }

    public void setMember(List<CallMember> member) {
        this.member = member;
    }
}
