/*
 * Reply to a call creation; it holds only gid, which a caller reads after decoding.
 */
package com.fenrorex.platecommon.entity.request;

/**
 * 创建通话的回复：通话号
 */
public class CallCreateResponse {

    private String gid;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
}
