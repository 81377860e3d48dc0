/*
 * Request bean for one group's details, holding the asking device and the group number; both
 * fields stay null until set.
 */
package com.fenrorex.platecommon.entity.request;

//传入：{"gid": "群组号", "deviceno": "设备号" }
public class GroupInfoRequest {

    private String deviceno;  //设备号
    private String gid; //群组号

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
