/*
 * Serializable record of one call participant, with a group id, a device number and a state, all
 * kept as strings.
 */
package com.fenrorex.platecommon.service.entity;

import java.io.Serializable;

public class CallMember implements Serializable {
    /**
     * The fixed serialVersionUID keeps instances serialized earlier readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = -638310106727216223L;

    private String gid;
    private String deviceno;
    private String state;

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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

}
