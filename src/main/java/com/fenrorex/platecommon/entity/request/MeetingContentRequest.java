/*
 * Two-field query pairing the asking device number with the meeting id gid; both are plain strings
 * set and read without checks.
 */
package com.fenrorex.platecommon.entity.request;

/**
 * 当前会议记录查询
 */
public class MeetingContentRequest {

    private String deviceno;
    private String gid;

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
