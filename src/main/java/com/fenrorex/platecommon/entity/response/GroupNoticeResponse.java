/*
 * Holds one group change notice: its message id, a numeric type, the group id and the affected
 * members.
 */
package com.fenrorex.platecommon.entity.response;

import com.fenrorex.platecommon.service.entity.CallMember;
import java.util.List;

/**
 * 群组变更通知：type 6 成员被移出（member），7 群组解散
 */
public class GroupNoticeResponse {

    private String msgId;
    private int type;
    private String gid;
    /**
     * The class note ties it only to the removal type; readers should not assume it is set for
     * other types, where it may be null.
     */
    private List<CallMember> member;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
