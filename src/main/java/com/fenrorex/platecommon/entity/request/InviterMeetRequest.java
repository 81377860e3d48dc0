/*
 * Holds the sender's device number, the meeting id and the invitees as plain strings, unlike
 * InviteMemberRequest, which carries CallMember objects; the list is stored by reference.
 */
package com.fenrorex.platecommon.entity.request;

import java.util.List;

/**
 * 邀请用户进入会议 gid
 */
public class InviterMeetRequest {

    private String deviceno;
    private String gid;
    private List<String> inviters;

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

    public List<String> getInviters() {
        return inviters;
    }

    public void setInviters(List<String> inviters) {
        this.inviters = inviters;
    }
}
