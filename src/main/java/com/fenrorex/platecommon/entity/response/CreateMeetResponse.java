/*
 * Holds only the id of the newly created meeting, as a string.
 */
package com.fenrorex.platecommon.entity.response;

/**
 * 创建会议的回复：会议号
 */
public class CreateMeetResponse {

    private String gid;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
}
