/*
 * Plain holder of one language's usage record. The empty constructor leaves id null and lanId,
 * count and timestamp at 0, since those three are primitives. Nothing here changes count or
 * timestamp; callers set them.
 */
package com.fenrorex.platecommon.entity.db;

/**
 * 语种: use statistics of one language, keyed by lanId: how often it was chosen and when last.
 */
public class LanguageEntity {
    private Long id;
    /**
     * lanId, count and timestamp are primitives, so none of them can hold null.
     */
    private int lanId;
    private int count;
    private long timestamp;

    public LanguageEntity(Long id, int lanId, int count, long timestamp) {
        this.id = id;
        this.lanId = lanId;
        this.count = count;
        this.timestamp = timestamp;
    }

    public LanguageEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getLanId() {
        return lanId;
    }

    public void setLanId(int lanId) {
        this.lanId = lanId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
