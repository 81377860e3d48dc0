/*
 * Request body that names a call gid and a device deviceno. Both strings pass through unchanged.
 */
package com.fenrorex.platecommon.entity.request;

/**
 * 会议成员的语言列表
 */
public class CommandLanguageList {

    private String gid;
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
