/*
 * Three strings tie a display name to a meeting: meetId, tid and participant. tid is a String
 * here, whereas UserDetailResponse declares a field of the same name as long.
 */
package com.fenrorex.platecommon.http.entity.request;

/**
 * The local participant's name as shown in the meeting.
 */
public class LocalParticipantRequest {

    private String meetId;
    private String tid;
    private String participant;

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

    public String getParticipant() {
        return participant;
    }

    public void setParticipant(String participant) {
        this.participant = participant;
    }
}
