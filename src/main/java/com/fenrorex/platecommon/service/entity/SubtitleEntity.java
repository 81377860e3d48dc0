/*
 * Carries one subtitle line for a meeting: the meeting and participant it belongs to, the source
 * text, a numeric language id, the speaker's in-meeting nickname and avatar, and a timestamp. It
 * has the same fields as SubtitleSyncResponse.SubtitlesRes except audioUrl.
 */
package com.fenrorex.platecommon.service.entity;

public class SubtitleEntity {
    private String meetId;
    private String participant; // 参与者
    private String sid;
    /**
     * A primitive int, so an unset language reads as 0 rather than null.
     */
    private int languageId;
    private String srcText;// 字幕文字
    private String nickname;// 会议中的昵称
    private String avatar;   // 会议中的头像
    /**
     * A primitive long that defaults to 0 when never set; this class does not fix its unit.
     */
    private long timestamp;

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

    public int getLanguageId() {
        return languageId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public String getSrcText() {
        return srcText;
    }

    public void setSrcText(String srcText) {
        this.srcText = srcText;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
