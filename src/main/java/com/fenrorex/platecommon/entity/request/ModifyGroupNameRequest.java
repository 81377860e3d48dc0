/*
 * Holds the requesting device number, the group id and the new name; nothing here rejects an empty
 * or null name, so such a value is carried as is.
 */
package com.fenrorex.platecommon.entity.request;

/**
 * 修改群名称
 */
public class ModifyGroupNameRequest {

    private String deviceno;
    private String gid;
    private String name;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
