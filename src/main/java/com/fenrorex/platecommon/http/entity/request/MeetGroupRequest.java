/*
 * Plain holder of a meeting id and a system language string with accessor pairs; it has the same
 * shape as MeetDetailRequest without the creator field.
 */
package com.fenrorex.platecommon.http.entity.request;

public class MeetGroupRequest {

    private String meetId;
    private String systemLanguage;

    public String getMeetId() {
        return meetId;
    }

    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }

    public String getSystemLanguage() {
        return systemLanguage;
    }

    public void setSystemLanguage(String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }
}
