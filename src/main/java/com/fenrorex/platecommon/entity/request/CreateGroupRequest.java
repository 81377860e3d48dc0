/*
 * Request body for creating a group: the creator's deviceno, the group name and the initial
 * members. Fields are stored and returned unchanged, with no checks.
 */
package com.fenrorex.platecommon.entity.request;

import com.fenrorex.platecommon.service.entity.CallMember;
import java.util.List;

/**
 * 传入：群名称和成员，deviceno 为创建者
 */
public class CreateGroupRequest {

    private String deviceno;
    private String name;
    /**
     * The members list is kept by reference, so changes made to it after setMember show up in this
     * request.
     */
    private List<CallMember> member;

    public String getDeviceno() {
        return deviceno;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CallMember> getMember() {
        return member;
    }

    public void setMember(List<CallMember> member) {
        this.member = member;
    }
}
