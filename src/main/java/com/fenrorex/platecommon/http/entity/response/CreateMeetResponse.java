/*
 * A mutable bean holding the fields of a newly created meeting as the server returns them:
 * identifiers, creator and host, times, place, theme, minutes and counts. Each accessor only reads
 * or writes its own field. No field depends on another, and nothing is validated or converted.
 */
package com.fenrorex.platecommon.http.entity.response;

/**
 * The meeting as created; the fields of network CreateMeetRes.
 */
public class CreateMeetResponse {

    private String compereId;
    private String createby;
    /**
     * Every time field here is a String, so its format is whatever the reply carries and nothing
     * parses it.
     */
    private String createtime;
    private String endTime;
    private String inviteCode;
    /**
     * Kept as one String; this class neither splits nor parses it.
     */
    private String languagestr;
    private String meetId;
    /**
     * meetPersonNum, online and statusInfo are primitive ints. A reply that leaves one out leaves
     * it at 0, which cannot be told apart from a real 0.
     */
    private int meetPersonNum;
    private int online;
    private int statusInfo;
    /**
     * Stored as text, with no unit or parsing attached here.
     */
    private String minutes;
    private String site;
    private String startTime;
    /**
     * A String kept apart from the int statusInfo; neither is derived from the other.
     */
    private String state;
    private String theme;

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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getLanguagestr() {
        return languagestr;
    }

    public void setLanguagestr(String languagestr) {
        this.languagestr = languagestr;
    }

    public String getMeetId() {
        return meetId;
    }

    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }

    public int getMeetPersonNum() {
        return meetPersonNum;
    }

    public void setMeetPersonNum(int meetPersonNum) {
        this.meetPersonNum = meetPersonNum;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(int statusInfo) {
        this.statusInfo = statusInfo;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
