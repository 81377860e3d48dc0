/*
 * Plain holder of a meeting id, a creator and a system language string, each with a getter and
 * setter pair; no field has a default value.
 */
package com.fenrorex.platecommon.http.entity.request;

public class MeetDetailRequest {

    private String meetId;
    private String createby;
    /**
     * Kept as free text; no format is checked here.
     */
    private String systemLanguage;

    public String getMeetId() {
        return meetId;
    }

    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }

    public String getCreateby() {
        return createby;
    }

    public void setCreateby(String createby) {
        this.createby = createby;
    }

    public String getSystemLanguage() {
        return systemLanguage;
    }

    public void setSystemLanguage(String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }
}
