/*
 * Describes one meeting and is the item type of GetMeetListResponse's meetList; each member is a
 * CallMember, and company is a plain string as in the create request.
 */
package com.fenrorex.platecommon.entity.response;

import com.fenrorex.platecommon.service.entity.CallMember;
import java.util.List;

/**
 * 会议详情：会议号、创建人及成员状态
 */
public class MeetDetailResponse {

    private String gid;
    private String creater;
    private String company;
    /**
     * Boxed Long, so it is null when the reply has no creation time; unboxing it into a long
     * without a check throws NullPointerException.
     */
    private Long createTime;
    private List<CallMember> member;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public List<CallMember> getMember() {
        return member;
    }

    public void setMember(List<CallMember> member) {
        this.member = member;
    }
}
