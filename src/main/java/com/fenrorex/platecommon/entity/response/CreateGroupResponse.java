/*
 * Adds a CallMember list to the gid, name, master and creater fields inherited from
 * GroupInfoResponse.
 */
package com.fenrorex.platecommon.entity.response;

import com.fenrorex.platecommon.service.entity.CallMember;
import java.util.List;

/**
 * 创建群组和修改群名称的回复：群信息及成员
 */
public class CreateGroupResponse extends GroupInfoResponse {

    private List<CallMember> member;

    public List<CallMember> getMember() {
        return member;
    }

    public void setMember(List<CallMember> member) {
        this.member = member;
    }
}
