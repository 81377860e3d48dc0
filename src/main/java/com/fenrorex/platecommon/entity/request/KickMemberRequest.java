/*
 * Same three fields as InviteMemberRequest: device number, group id and a CallMember list naming
 * who is removed; the list is kept by reference and checked neither for null nor for duplicates.
 */
package com.fenrorex.platecommon.entity.request;

import com.fenrorex.platecommon.service.entity.CallMember;
import java.util.List;

/**
 * 踢出群组成员，回复体与请求相同
 */
public class KickMemberRequest {

    private String deviceno;
    private String gid;
    private List<CallMember> member;

    public String getDeviceno() {
        return deviceno;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public List<CallMember> getMember() {
        return member;
    }

    public void setMember(List<CallMember> member) {
        this.member = member;
    }
}
