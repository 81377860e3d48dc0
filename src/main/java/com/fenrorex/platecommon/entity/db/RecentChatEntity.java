package com.fenrorex.platecommon.entity.db;

/**
 * 最近聊天人: one row per chatId (a user id for single chats, a group id for group chats).
 * itemType is the chat type (10 single, 11 group), updateTime the time of the last message, and
 * only rows with state 0 are listed.
 */
public class RecentChatEntity {
    private Long id;
    private String chatId;
    private int itemType;
    private Long updateTime;
    private int state;

    public RecentChatEntity(Long id, String chatId, int itemType, Long updateTime, int state) {
        this.id = id;
        this.chatId = chatId;
        this.itemType = itemType;
        this.updateTime = updateTime;
        this.state = state;
    }

    public RecentChatEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
