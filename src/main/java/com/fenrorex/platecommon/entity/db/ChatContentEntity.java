/*
 * Holds a single chat message as a mutable bean. It carries a row id and message id, type, chat
 * type and state codes, a timestamp and body, the sender and receiver device, an unread flag,
 * recognized and translated text with their language ids, a nickname and a device type. Values are
 * filled either through the full constructor or through the no-argument constructor followed by
 * setters, and none of them are checked.
 */
package com.fenrorex.platecommon.entity.db;

public class ChatContentEntity {
    /**
     * A boxed Long, so it can be null until a value is assigned. This differs from the int codes,
     * which default to 0.
     */
    private Long id;
    private String msgId;
    private int msgType;
    private int chatType;
    private Long msgTimestamp;
    private String msgBody;
    /**
     * A Boolean that stays null until set, and its getter is named getIsUnread.
     */
    private Boolean isUnread;
    private String fromDevice;
    private String toDevice;
    private int msgState;
    private String recognizeLanguageId;
    private String translateLanguageId;
    private String recognizeText;
    private String translateText;
    private String nickName;
    private String typeDevice;

    /**
     * The parameter order differs from the field order: isUnread comes before fromDevice, and
     * msgBody comes after msgState. Arguments are matched by position, so swapping two String
     * values compiles but stores them in the wrong fields.
     */
    public ChatContentEntity(Long id, String msgId, int msgType, int chatType, Long msgTimestamp, Boolean isUnread, String fromDevice, String toDevice, int msgState, String msgBody, String recognizeLanguageId, String translateLanguageId, String recognizeText, String translateText, String nickName, String typeDevice) {
        this.id = id;
        this.msgId = msgId;
        this.msgType = msgType;
        this.chatType = chatType;
        this.msgTimestamp = msgTimestamp;
        this.isUnread = isUnread;
        this.fromDevice = fromDevice;
        this.toDevice = toDevice;
        this.msgState = msgState;
        this.msgBody = msgBody;
        this.recognizeLanguageId = recognizeLanguageId;
        this.translateLanguageId = translateLanguageId;
        this.recognizeText = recognizeText;
        this.translateText = translateText;
        this.nickName = nickName;
        this.typeDevice = typeDevice;
    }

    /**
     * Leaves every object field null and every int field 0.
     */
    public ChatContentEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public Long getMsgTimestamp() {
        return msgTimestamp;
    }

    public void setMsgTimestamp(Long msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    /**
     * Returns the boxed value; assigning it to a boolean while it is unset throws
     * NullPointerException during unboxing.
     */
    public Boolean getIsUnread() {
        return isUnread;
    }

    public void setIsUnread(Boolean isUnread) {
        this.isUnread = isUnread;
    }

    public String getFromDevice() {
        return fromDevice;
    }

    public void setFromDevice(String fromDevice) {
        this.fromDevice = fromDevice;
    }

    public String getToDevice() {
        return toDevice;
    }

    public void setToDevice(String toDevice) {
        this.toDevice = toDevice;
    }

    public int getMsgState() {
        return msgState;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getTranslateLanguageId() {
        return translateLanguageId;
    }

    public void setTranslateLanguageId(String translateLanguageId) {
        this.translateLanguageId = translateLanguageId;
    }

    public String getTypeDevice() {
        return typeDevice;
    }

    public void setTypeDevice(String typeDevice) {
        this.typeDevice = typeDevice;
    }

    public String getRecognizeLanguageId() {
        return recognizeLanguageId;
    }

    public void setRecognizeLanguageId(String recognizeLanguageId) {
        this.recognizeLanguageId = recognizeLanguageId;
    }

    public String getRecognizeText() {
        return recognizeText;
    }

    public void setRecognizeText(String recognizeText) {
        this.recognizeText = recognizeText;
    }

    public String getTranslateText() {
        return translateText;
    }

    public void setTranslateText(String translateText) {
        this.translateText = translateText;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
