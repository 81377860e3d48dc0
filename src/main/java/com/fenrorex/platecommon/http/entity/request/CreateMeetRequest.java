/*
 * Holds the meeting form sent to create a meeting: theme, start and end time, site, compere id,
 * minutes, creator, an sType number, the device id string and the system language. All fields
 * start null or 0 and nothing here checks them.
 */
package com.fenrorex.platecommon.http.entity.request;

/**
 * Body of createMeetInfoAtt; the fields of network CreateMeetReq.
 */
public class CreateMeetRequest {

    private String theme;
    /**
     * Both times are primitive longs, so an unset one reads as 0 rather than missing; nothing
     * checks that endTime comes after startTime.
     */
    private long startTime;
    private long endTime;
    private String site;
    private String compereId;
    private String minutes;
    private String createby;
    /**
     * Primitive int, so an unset sType reads as 0.
     */
    private int sType;
    /**
     * One String, while QuickMeetRequest takes a List<String> of device ids.
     */
    private String deviceIdStr;
    private String systemLanguage;

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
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

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getCreateby() {
        return createby;
    }

    public void setCreateby(String createby) {
        this.createby = createby;
    }

    public int getSType() {
        return sType;
    }

    public void setSType(int sType) {
        this.sType = sType;
    }

    public String getDeviceIdStr() {
        return deviceIdStr;
    }

    public void setDeviceIdStr(String deviceIdStr) {
        this.deviceIdStr = deviceIdStr;
    }

    public String getSystemLanguage() {
        return systemLanguage;
    }

    public void setSystemLanguage(String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }
}
