/*
 * Notice payload describing a call group: its gid, who created it, the creation time as a string,
 * and the list of CallMember participants.
 */
package com.fenrorex.platecommon.service.entity;

import java.util.ArrayList;

public class CallNoticeEntity {
    private String gid;
    private String createby;
    private String createTime;
    /**
     * setMember stores the caller's list itself rather than a copy, so later changes to that list
     * show up here; it stays null until set.
     */
    private ArrayList<CallMember> member;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getCreateby() {
        return createby;
    }

    public void setCreateby(String createby) {
        this.createby = createby;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public ArrayList<CallMember> getMember() {
        return member;
    }

    public void setMember(ArrayList<CallMember> member) {
        this.member = member;
    }


}
