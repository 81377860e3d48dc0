/*
 * Request bean naming the device that leaves a meeting; the meeting id travels in the field named
 * gid.
 */
package com.fenrorex.platecommon.entity.request;

public class ExitMeetRequest {

    private String deviceno;
    private String gid;//会议id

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
