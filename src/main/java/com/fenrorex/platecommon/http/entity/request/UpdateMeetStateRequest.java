/*
 * A mutable bean of four strings: a meeting, a tid, a state and an end time. Setters store what
 * they are given and getters return it unchanged.
 */
package com.fenrorex.platecommon.http.entity.request;

/**
 * A participant's own state in a meeting; the fields of network ExitMeetReq.
 */
public class UpdateMeetStateRequest {

    private String meetId;
    private String tid;
    /**
     * Held as a String, not a number, and no value is checked here.
     */
    private String state;
    private String endTime;

    public String getMeetId() {
        return meetId;
    }

    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
