/*
 * Request bean for one meeting's details, with the asking device and the meeting number in gid;
 * its CommonRequest parent contributes no fields.
 */
package com.fenrorex.platecommon.entity.request;

public class MeetDetailRequest extends CommonRequest{
    private String deviceno;//设备号
    private String gid;//会议号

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
