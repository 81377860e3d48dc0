/*
 * A mutable bean describing the user's place in a joined meeting: meeting and invite identifiers,
 * tid, display name, role and tokens. Each accessor only stores or returns its field.
 */
package com.fenrorex.platecommon.http.entity.response;

/**
 * The seat in a joined meeting: identity 0 = organiser, 1 = participant; token is the RTC token of this seat.
 */
public class EnterMeetResponse {

    private String inviteCode;
    private String meetId;
    private String tid;
    private String strNiceName;
    /**
     * A primitive int, so a reply that leaves it out reads as 0, the same value the class comment
     * gives the organiser.
     */
    private int identity;
    private String token;
    /**
     * shareTokenKey and shareToken are stored apart from token; nothing here links them or checks
     * them against it.
     */
    private String shareTokenKey;
    private String shareToken;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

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

    public String getStrNiceName() {
        return strNiceName;
    }

    public void setStrNiceName(String strNiceName) {
        this.strNiceName = strNiceName;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getShareTokenKey() {
        return shareTokenKey;
    }

    public void setShareTokenKey(String shareTokenKey) {
        this.shareTokenKey = shareTokenKey;
    }

    public String getShareToken() {
        return shareToken;
    }

    public void setShareToken(String shareToken) {
        this.shareToken = shareToken;
    }
}
