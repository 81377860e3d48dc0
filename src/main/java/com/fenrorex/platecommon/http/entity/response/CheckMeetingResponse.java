package com.fenrorex.platecommon.http.entity.response;

/**
 * The running meeting of a user; the fields of network GetMeetStateRes. status 1 = a meeting is running, 0 = none.
 */
public class CheckMeetingResponse {

    private int status;
    private String inviteCode;
    private String meetId;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getMeetId() {
        return meetId;
    }

    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }
}
