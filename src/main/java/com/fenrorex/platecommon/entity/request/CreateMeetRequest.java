/*
 * Plain holder for a create-meeting request: the creator, the company and the invited users, each
 * set and read through its own getter and setter with no checks.
 */
package com.fenrorex.platecommon.entity.request;

import java.util.List;

/**
 * 创建会议：creater 创建人，inviters 被邀请的用户
 */
public class CreateMeetRequest {

    private String creater;
    private String company;
    /**
     * The list reference is stored as given, not copied; null entries and duplicates pass through
     * unchanged.
     */
    private List<String> inviters;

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

    public List<String> getInviters() {
        return inviters;
    }

    public void setInviters(List<String> inviters) {
        this.inviters = inviters;
    }
}
