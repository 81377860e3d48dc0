/*
 * Plain holder of one meeting record: a nullable Long id and a meetId string. It has a full
 * constructor and an empty one, which leaves both fields null for filling through setters.
 */
package com.fenrorex.platecommon.entity.db;

/**
 * 会议记录: one meeting record, by meeting id.
 */
public class ConferenceListEntity {
    private Long id;
    private String meetId;

    public ConferenceListEntity(Long id, String meetId) {
        this.id = id;
        this.meetId = meetId;
    }

    public ConferenceListEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMeetId() {
        return meetId;
    }

    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }
}
