/*
 * Request bean naming the device that leaves a group and the gid of that group, both plain
 * strings.
 */
package com.fenrorex.platecommon.entity.request;

public class ExitGroupRequest {

    private String deviceno;
    private String gid;//群组id

    public String getDeviceno() {
        return deviceno;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

}
