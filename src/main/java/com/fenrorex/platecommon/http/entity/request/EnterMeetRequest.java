/*
 * Four strings make up a join request: the invite code, the display name, the account and the
 * device id. None is checked here, so an empty invite code is carried as is; the device field
 * shares the name deviceIdStr with CreateMeetRequest and HistoryMeetRequest.
 */
package com.fenrorex.platecommon.http.entity.request;

/**
 * Joins the meeting with this invite code under the participant name, as account createby on device deviceIdStr.
 */
public class EnterMeetRequest {

    private String inviteCode;
    private String participant;
    private String createby;
    private String deviceIdStr;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getParticipant() {
        return participant;
    }

    public void setParticipant(String participant) {
        this.participant = participant;
    }

    public String getCreateby() {
        return createby;
    }

    public void setCreateby(String createby) {
        this.createby = createby;
    }

    public String getDeviceIdStr() {
        return deviceIdStr;
    }

    public void setDeviceIdStr(String deviceIdStr) {
        this.deviceIdStr = deviceIdStr;
    }
}
