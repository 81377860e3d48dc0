/*
 * A mutable bean of thirteen String fields describing one meeting: identifiers, theme, place, host
 * and creator, two pairs of start and end times, minutes, state and a language. Getters and
 * setters only move values in and out; nothing is parsed, checked or derived.
 */
package com.fenrorex.platecommon.http.entity.response;

/**
 * One meeting's details.
 */
public class MeetDetailResponse {

    /**
     * Every field is a reference type, so any value the reply omits stays null rather than taking
     * a default.
     */
    private String meetId;
    private String inviteCode;
    private String theme;
    private String site;
    private String compereId;
    private String createby;
    /**
     * startTime/endTime and meetStartTime/meetEndTime are separate pairs. The class keeps no
     * relation between them, so one pair may be set while the other is null.
     */
    private String startTime;
    private String endTime;
    private String minutes;
    /**
     * State is text here, while CreateMeetResponse also carries an int statusInfo; this class has
     * only the String.
     */
    private String state;
    private String meetStartTime;
    private String meetEndTime;
    /**
     * One String, with no language-code format enforced.
     */
    private String systemLanguage;

    public String getMeetId() {
        return meetId;
    }

    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getCompereId() {
        return compereId;
    }

    public void setCompereId(String compereId) {
        this.compereId = compereId;
    }

    public String getCreateby() {
        return createby;
    }

    public void setCreateby(String createby) {
        this.createby = createby;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMeetStartTime() {
        return meetStartTime;
    }

    public void setMeetStartTime(String meetStartTime) {
        this.meetStartTime = meetStartTime;
    }

    public String getMeetEndTime() {
        return meetEndTime;
    }

    public void setMeetEndTime(String meetEndTime) {
        this.meetEndTime = meetEndTime;
    }

    public String getSystemLanguage() {
        return systemLanguage;
    }

    public void setSystemLanguage(String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }
}
