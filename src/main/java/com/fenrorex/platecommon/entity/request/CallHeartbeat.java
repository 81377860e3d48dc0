/*
 * Holds the group number and device number that a heartbeat call carries, as a plain bean read and
 * written through its accessors.
 */
package com.fenrorex.platecommon.entity.request;

public class CallHeartbeat {
    private String gid; //群组号
    private String deviceno;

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
