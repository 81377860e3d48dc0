/*
 * A mutable bean for one seat in a meeting's member list: a tid, a participant string, an int role
 * and a String state. Each is only stored and returned.
 */
package com.fenrorex.platecommon.http.entity.response;

/**
 * One seat of a meeting: identity 0 = organiser, 1 = participant; state as in MeetConstants.
 */
public class MeetGroupResponse {

    private String tid;
    private String participant;
    /**
     * A primitive int, so a value left out reads as 0, which the class comment gives to the
     * organiser.
     */
    private int identity;
    private String state;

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

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
