/*
 * Response echoing which device left which group; it mirrors ExitGroupRequest field for field.
 */
package com.fenrorex.platecommon.entity.response;

public class ExitGroupResponse {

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
