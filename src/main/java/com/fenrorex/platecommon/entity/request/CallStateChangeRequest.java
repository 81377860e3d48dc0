/*
 * Request body reporting that member deviceno is in some state in call gid. All three fields are
 * plain strings passed through unchanged.
 */
package com.fenrorex.platecommon.entity.request;

/**
 * 通话状态变化：成员 deviceno 在通话 gid 中的状态
 */
public class CallStateChangeRequest {

    private String gid;
    private String deviceno;
    /**
     * state is free text; no set of allowed values is checked here.
     */
    private String state;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getDeviceno() {
        return deviceno;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
