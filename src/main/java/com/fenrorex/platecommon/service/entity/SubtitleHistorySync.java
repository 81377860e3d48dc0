/*
 * Request parameters for paging through a meeting's subtitle history. The fields are the same as
 * SubtitleSync plus pageSize.
 */
package com.fenrorex.platecommon.service.entity;

public class SubtitleHistorySync {
    private String meetId;
    private String participant; // 参与者
    private String sid;
    private int mode;
    /**
     * Defaults to 0 when unset; this class applies no bounds, so any limit is up to the receiver.
     */
    private int pageSize;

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

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
