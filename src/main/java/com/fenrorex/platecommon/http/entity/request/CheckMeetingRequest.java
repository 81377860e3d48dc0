/*
 * Plain holder of a creator name and a state string, each read and written only through its
 * accessors.
 */
package com.fenrorex.platecommon.http.entity.request;

public class CheckMeetingRequest {

    /**
     * createby : test
     * state : 0,1
     */

    private String createby;
    /**
     * Kept as one string, so several states must be joined by the caller before this is set.
     */
    private String state;

    public String getCreateby() {
        return createby;
    }

    public void setCreateby(String createby) {
        this.createby = createby;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
