/*
 * Result of a subtitle sync, holding a sid, a mode and a list of entries. Each entry is a
 * SubtitlesRes, with the fields of SubtitleEntity plus an audioUrl. Both classes are plain mutable
 * beans with no validation.
 */
package com.fenrorex.platecommon.service.entity;

import java.util.List;

public class SubtitleSyncResponse {

    private String sid;
    /**
     * Stored and returned as the same list object with no copy, and null until set, so callers
     * should check for null before iterating.
     */
    private List<SubtitlesRes> subtitles;
    private int mode;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public List<SubtitlesRes> getSubtitles() {
        return subtitles;
    }

    public void setSubtitles(List<SubtitlesRes> subtitles) {
        this.subtitles = subtitles;
    }

    /**
     * The mode field is read and written through getModel and setModel. Accessor-based bean tools
     * therefore see a property named model, while field-based serializers see mode.
     */
    public int getModel() {
        return mode;
    }

    public void setModel(int model) {
        mode = model;
    }


    /**
     * Static nested entry type that repeats the SubtitleEntity fields and adds audioUrl. The two
     * classes are unrelated, so converting one to the other means copying field by field.
     */
    public static class SubtitlesRes {
        private String meetId;
        private String participant; // 参与者
        private String sid;
        private int languageId;
        private String srcText;// 字幕文字
        private String nickname;// 会议中的昵称
        /**
         * The only field SubtitleEntity lacks.
         */
        private String audioUrl;
        private String avatar;// 会议中的头像
        /**
         * A primitive long, so it is 0 when never set.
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

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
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
}
