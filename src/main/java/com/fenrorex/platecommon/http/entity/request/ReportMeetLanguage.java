/*
 * A plain bean carrying a meeting id, a tid and a language string. Each value is stored and
 * returned exactly as given, with no checks.
 */
package com.fenrorex.platecommon.http.entity.request;

/**
 * The language a participant speaks in the meeting.
 */
public class ReportMeetLanguage {

    private String meetId;
    private String tid;
    /**
     * Free text: the class enforces no format or list of allowed values.
     */
    private String language;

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

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
