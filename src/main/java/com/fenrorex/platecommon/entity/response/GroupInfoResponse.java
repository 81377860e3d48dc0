/*
 * Holds the basic fields of a group and is the base class of CreateGroupResponse, which adds the
 * member list.
 */
package com.fenrorex.platecommon.entity.response;

/**
 * {"gid": "A12312","name": "一群","master": "手机号码，可空","creater": "手机号码"}
 */
public class GroupInfoResponse {

    private String gid;
    private String name;
    /**
     * Per the class note, master may be empty while creater is filled, so check master before
     * using it.
     */
    private String master;
    private String creater;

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

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }
}
