/*
 * Request body for creating a call: the company, the creator and the users being called. The
 * fields are filled through setters and read through getters, and nothing here checks them.
 */
package com.fenrorex.platecommon.entity.request;

import java.util.List;

/**
 * 创建通话：createby 发起人，inviters 被呼叫的用户
 */
public class CallCreateRequest {

    private String company;
    private String createby;
    /**
     * The list is stored and returned as the same reference, so changing it after setInviters
     * changes this request too.
     */
    private List<String> inviters;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCreateby() {
        return createby;
    }

    public void setCreateby(String createby) {
        this.createby = createby;
    }

    public List<String> getInviters() {
        return inviters;
    }

    public void setInviters(List<String> inviters) {
        this.inviters = inviters;
    }
}
