/*
 * Parameters for a subtitle sync: meeting id, participant, sid and an integer mode.
 */
package com.fenrorex.platecommon.service.entity;

public class SubtitleSync {
    private String meetId;
    private String participant; // 参与者
    private String sid;
    /**
     * A plain int that defaults to 0; no set of constants restricts its values here.
     */
    private int mode; // 模式

    public String getMeetId() {
        return meetId;
    }

    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }

    public String getParticipant() {
        return participant;
    }

    public void setParticipant(String participant) {
        this.participant = participant;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
