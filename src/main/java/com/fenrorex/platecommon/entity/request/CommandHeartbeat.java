/*
 * Mutable bean carrying the group number and device number of a heartbeat command; both fields
 * stay null until their setters run.
 */
package com.fenrorex.platecommon.entity.request;

public class CommandHeartbeat {
    private String gid; //群组号
    private String deviceno;  //设备号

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

}
