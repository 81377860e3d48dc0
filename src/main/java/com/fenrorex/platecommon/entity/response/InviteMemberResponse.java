/*
 * Reply to an invite: the group id and the CallMember list, the same member type
 * InviteMemberRequest sends, but without the sender's device number.
 */
package com.fenrorex.platecommon.entity.response;

import com.fenrorex.platecommon.service.entity.CallMember;
import java.util.List;

/**
 * 邀请成员的回复
 */
public class InviteMemberResponse {

    private String gid;
    private List<CallMember> member;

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
