/*
 * Request body for setting the state of member deviceno in call gid. The three strings are stored
 * and returned unchanged.
 */
package com.fenrorex.platecommon.entity.request;

/**
 * 设置会议成员状态
 */
public class CommandMemberState {

    private String gid;
    private String deviceno;
    /**
     * state is free text; nothing here limits its values.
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
