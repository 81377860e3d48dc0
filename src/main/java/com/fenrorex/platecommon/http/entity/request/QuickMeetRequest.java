/*
 * Holds a quick-meeting form: theme, compere id, participant name, creator and updater, system
 * language, the previous meeting id, the invited device ids and an sType number.
 */
package com.fenrorex.platecommon.http.entity.request;

import java.util.List;

/**
 * Body of createMeetNewInfo; the fields of network FastMeetReq.
 */
public class QuickMeetRequest {

    private String theme;
    private String compereId;
    private String participant;
    private String createby;
    /**
     * createby and updateby are separate fields; nothing copies one into the other, so each must
     * be set on its own.
     */
    private String updateby;
    private String systemLanguage;
    private String lastMeetId;
    /**
     * A list, unlike the single deviceIdStr of CreateMeetRequest; the reference is stored as is,
     * so later changes to the caller's list still show when the body is written.
     */
    private List<String> deviceId;
    /**
     * Primitive int, so an unset sType reads as 0.
     */
    private int sType;

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getCompereId() {
        return compereId;
    }

    public void setCompereId(String compereId) {
        this.compereId = compereId;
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

    public String getUpdateby() {
        return updateby;
    }

    public void setUpdateby(String updateby) {
        this.updateby = updateby;
    }

    public String getSystemLanguage() {
        return systemLanguage;
    }

    public void setSystemLanguage(String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    public String getLastMeetId() {
        return lastMeetId;
    }

    public void setLastMeetId(String lastMeetId) {
        this.lastMeetId = lastMeetId;
    }

    public List<String> getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(List<String> deviceId) {
        this.deviceId = deviceId;
    }

    public int getSType() {
        return sType;
    }

    public void setSType(int sType) {
        this.sType = sType;
    }
}
