/*
 * A bean for one stored subtitle line: an id, a meeting id and the text. It is built either whole
 * through the three-argument constructor or empty and then filled by setters.
 */
package com.fenrorex.platecommon.service.entity;

/**
 * One stored subtitle line of a meeting: the meeting id and the subtitle text.
 */
public class SubtitleMessage {
    /**
     * A boxed Long that may be null; the empty constructor leaves it so.
     */
    private Long id;
    private String meetId;
    private String srcText;

    public SubtitleMessage(Long id, String meetId, String srcText) {
        this.id = id;
        this.meetId = meetId;
        this.srcText = srcText;
    }

    public SubtitleMessage() {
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

    public String getSrcText() {
        return srcText;
    }

    public void setSrcText(String srcText) {
        this.srcText = srcText;
    }
}
