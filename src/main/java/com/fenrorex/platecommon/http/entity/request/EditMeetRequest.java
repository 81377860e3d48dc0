/*
 * Plain holder of four strings (creator, meeting id, state and device id string) read and written
 * only through accessors; no field has a default, so each stays null until its setter runs.
 */
package com.fenrorex.platecommon.http.entity.request;

public class EditMeetRequest {
    private String createby;
    private String meetId;
    private String state;
    /**
     * Unlike the one-argument BalanceRequest constructor, nothing fills this from CommonUtil, so
     * callers must set it.
     */
    private String deviceIdStr;

    public String getDeviceIdStr() {
        return deviceIdStr;
    }

    public void setDeviceIdStr(String deviceIdStr) {
        this.deviceIdStr = deviceIdStr;
    }

    public String getCreateby() {
        return createby;
    }

    public void setCreateby(String createby) {
        this.createby = createby;
    }

    public String getMeetId() {
        return meetId;
    }

    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
